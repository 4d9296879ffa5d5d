package igniter.views.modes.callbacks;

import android.content.res.Resources;

import igniter.views.modes.mode_choose_activities.ModeSettingActivity;

public interface ModeHost {
    /**
     * Returns the hosting mode setting activity
     *
     * @return ModeSettingActivity instance
     */
    ModeSettingActivity getModeSettingActivity();

    /**
     * Resources supplied by the host alongside its ModeSettingActivity.
     */
    Resources getHostResources();
}
