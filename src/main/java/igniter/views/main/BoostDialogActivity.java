package igniter.views.main;

import android.os.Bundle;

import igniter.configs.AppController;
import igniter.views.live_call.base.BaseCallActivity;

/**
 * Boost dialog screen (shell: it has only the base-class fields for now).
 */
public class BoostDialogActivity extends BaseCallActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
    }
}
