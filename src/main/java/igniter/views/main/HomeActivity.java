package igniter.views.main;

import android.os.Bundle;

import igniter.configs.AppController;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.interfaces.ActivityListener;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity;
import igniter.views.live_call.call.CallManager;

/**
 * Home screen (shell: the injected fields and the members its fragments call).
 */
public class HomeActivity extends BaseCallActivity implements ActivityListener {
    public SessionManager sessionManager;
    public CommonMethods commonMethods;
    public PermissionHelper permissionHelper;
    public ConfirmDialog confirmDialog;
    public CallManager callManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
    }

    @Override
    public HomeActivity getHomeActivity() {
        return this;
    }

    public void onLocationEnabled() {
    }
}
