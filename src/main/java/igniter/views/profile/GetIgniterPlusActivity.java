/*
 * Shows one continue button that opens the plan dialog for the "plus" plan, with the injected
 * fields filled right after the base activity's setup.
 */
package igniter.views.profile;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity;
import igniter.views.main.IgniterPlusDialogActivity;

/**
 * Get Igniter Plus screen: a button to the plan dialog for plus.
 */
public class GetIgniterPlusActivity extends BaseCallActivity implements View.OnClickListener {
    public ApiService apiService;
    public CommonMethods commonMethods;
    public ConfirmDialog confirmDialog;
    public SessionManager sessionManager;
    public Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
        setContentView(R.layout.activity_get_igniter_plus);
        findViewById(R.id.btn_continue).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click opens the "plus" plan dialog whatever view sent it, since the continue
        // button is the only view registered.
        startActivity(IgniterPlusDialogActivity.planIntent(this, "plus"));
    }
}
