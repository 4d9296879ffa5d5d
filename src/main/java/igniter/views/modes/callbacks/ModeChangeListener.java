package igniter.views.modes.callbacks;

import igniter.data.model.PageState;

public interface ModeChangeListener {
    /**
     * Passes the page state together with whether the change was made during sign-up.
     */
    void onModeChanged(PageState state, boolean  isSignup);
}
