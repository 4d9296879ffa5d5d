package igniter.views.modes.callbacks;

import igniter.data.model.PageState;

public interface ModeChangeListener {
    /**
     * Passes the page state together with an error flag.
     */
    void onModeChanged(PageState state, boolean  error);
}
