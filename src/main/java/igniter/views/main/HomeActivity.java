/*
 * Gates the home screen on location: onCreate checks the permissions and GPS, and either opens the
 * tabs at once or shows LocationPermissionFragment. That fragment asks for permissions and
 * settings through this activity, which forwards permission results to it and rechecks location
 * when a settings screen returns. onLocationEnabled is the single way out of the gate; the
 * locationEnabled flag keeps it from running twice, and the tabs then replace whatever fills
 * fl_home_content.
 */
package igniter.views.main;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.configs.Constants;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.interfaces.ActivityListener;
import igniter.utils.CommonMethods;
import igniter.views.chat.ChatFragment;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity;
import igniter.views.live_call.call.CallManager;
import igniter.views.profile.ProfileFragment;

/**
 * Home screen. LocationPermissionFragment stays until the location permissions are granted and
 * GPS is on; then a plain tab bar switches HomeFragment, ChatFragment and ProfileFragment.
 * Extras: "matchStatus" (1 or true: a new match, opens the chat tab), "showPlan" with
 * "planforlive" (opens the plan dialog for that plan).
 */
public class HomeActivity extends BaseCallActivity implements ActivityListener, View.OnClickListener {
    /** Request codes LocationPermissionFragment uses for the location settings and this app's settings. */
    static final int REQUEST_LOCATION_SETTINGS = 101;
    static final int REQUEST_APP_SETTINGS = 300;

    public SessionManager sessionManager;
    public CommonMethods commonMethods;
    public PermissionHelper permissionHelper;
    public ConfirmDialog confirmDialog;
    public CallManager callManager;

    private View tabBar;
    /**
     * Set once the tabs have been shown and never cleared, so losing location later does not bring
     * the gate back.
     */
    private boolean locationEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
        setContentView(R.layout.activity_home);
        tabBar = findViewById(R.id.llt_home_tabs);
        findViewById(R.id.btn_tab_home).setOnClickListener(this);
        findViewById(R.id.btn_tab_chat).setOnClickListener(this);
        findViewById(R.id.btn_tab_profile).setOnClickListener(this);

        // The plan dialog opens before the location check, on top of either the gate or the tabs;
        // startwith is empty here.
        if (getIntent().getBooleanExtra("showPlan", false)) {
            Intent intent = new Intent(this, IgniterPlusDialogActivity.class);
            intent.putExtra("startwith", "");
            intent.putExtra("type", getIntent().getStringExtra("planforlive"));
            intent.putExtra("isFromHome", true);
            startActivity(intent);
        }

        if (isLocationAllowed()) {
            onLocationEnabled();
        } else {
            // The gate fills the same container the tabs use, so showing a tab later removes it.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_home_content, new LocationPermissionFragment()).commit();
        }
    }

    @Override
    public HomeActivity getHomeActivity() {
        return this;
    }

    private boolean isLocationAllowed() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // True only with no location permission denied and the GPS provider on; network location
        // alone is not enough.
        return permissionHelper.getDeniedPermissions(this, Constants.PERMISSIONS_LOCATION).isEmpty()
                && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Leaves the location gate for the tabs, once. */
    public void onLocationEnabled() {
        // Both onCreate and onActivityResult can reach this, and replacing the content a second
        // time would reset the open tab.
        if (locationEnabled) {
            return;
        }
        locationEnabled = true;
        tabBar.setVisibility(View.VISIBLE);
        // Accepts either an int 1 or a boolean true: a boolean extra makes getIntExtra return its
        // default 0, and then getBooleanExtra finds true.
        boolean newMatch = getIntent().getIntExtra("matchStatus", 0) == 1 || getIntent().getBooleanExtra("matchStatus", false);
        showTab(newMatch ? new ChatFragment() : new HomeFragment());
    }

    private void showTab(Fragment fragment) {
        // Replace, not add, so only one fragment lives in the container; each switch starts a tab
        // fresh.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_home_content, fragment).commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tab_home:
                showTab(new HomeFragment());
                break;
            case R.id.btn_tab_chat:
                showTab(new ChatFragment());
                break;
            case R.id.btn_tab_profile:
                showTab(new ProfileFragment());
                break;
        }
    }

    /** LocationPermissionFragment asks for the permissions through this activity. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go on only while the gate fragment is showing; once a tab has replaced it they
        // are dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_home_content);
        if (fragment instanceof LocationPermissionFragment) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /** Back from the settings the fragment opened: the gate opens once location is allowed and on. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; only the current permission and GPS state decide.
        if ((requestCode == REQUEST_LOCATION_SETTINGS || requestCode == REQUEST_APP_SETTINGS) && isLocationAllowed()) {
            onLocationEnabled();
        }
    }
}
