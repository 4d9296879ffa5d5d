/*
 * Injects before the layout is set, then wires only the continue button, so any click that reaches
 * onClick opens the plan dialog with the "boost" type.
 */
package igniter.views.main;

import android.os.Bundle;
import android.view.View;

import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.views.live_call.base.BaseCallActivity;

/**
 * Boost dialog screen: a button to the plan dialog for boosts.
 */
public class BoostDialogActivity extends BaseCallActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
        setContentView(R.layout.activity_boost_dialog);
        findViewById(R.id.btn_continue).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // planIntent builds the intent; this screen stays open underneath.
        startActivity(IgniterPlusDialogActivity.planIntent(this, "boost"));
    }
}
