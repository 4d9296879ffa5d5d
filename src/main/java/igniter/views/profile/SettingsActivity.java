/*
 * Keeps one SearchPreferences object as the single working copy of the search settings. Server
 * replies replace it whole. The bars, radio group and switches write into it, and saveSettings
 * sends it back together with the other filters as JSON. Each resume reloads it (request 1) unless
 * a filter save is pending. A filter result triggers a save (request 2) under a progress dialog,
 * and leaving the screen saves again. Both replies go through onResponse, which rebuilds every
 * control from the server's copy.
 */
package igniter.views.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.Gson;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.data.form.FormField;
import igniter.data.form.field.FieldResponse;
import igniter.data.model.PageState;
import igniter.data.model.SearchPreferences;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import igniter.utils.CommonMethods;
import igniter.utils.RequestCallback;
import igniter.views.customize.ConfirmDialog;
import igniter.views.customize.CustomSeekBar;
import igniter.views.customize.RangeSeekBar;
import igniter.views.live_call.base.BaseCallActivity;
import igniter.views.main.LoginActivity;
import igniter.views.modes.choose.SwitchModeProfileFragment;
import igniter.views.modes.mode_choose_activities.ModeSettingActivity;

import java.util.ArrayList;

/**
 * Settings: the mode settings (ModeSettingActivity "changeModeSettings"), the distance, age range
 * and show me, the other filters (OtherDetailsActivity "pageFrom" "settings"), the search location
 * (AddLocationActivity), the notification switches and logout. The search settings are saved to the
 * server together when the other filters come back and when the screen is left. The mode name,
 * search location and settings come from the server's search settings each time the screen shows.
 */
public class SettingsActivity extends BaseCallActivity implements ResponseListener {
    public ApiService apiService;
    public CommonMethods commonMethods;
    public ConfirmDialog confirmDialog;
    public SessionManager sessionManager;
    public Gson gson;

    private AlertDialog alertDialog;
    private CustomTextView modeNameText;
    private CustomTextView searchLocationText;
    private CustomTextView distanceText;
    private CustomTextView ageRangeText;
    private CustomSeekBar distanceBar;
    private RangeSeekBar ageBar;
    private RadioGroup showMeGroup;
    /**
     * Replaced by the server's otherFields when a reply carries them and by the edited list from
     * OtherDetailsActivity; an empty list is sent as an empty JSON array.
     */
    private ArrayList<FieldResponse> otherFilters = new ArrayList<>();
    /** The search settings as loaded, with the user's changes to the distance, ages, show me and switches. */
    private SearchPreferences settings = new SearchPreferences();
    /** True while saved filters are on their way, so a reload does not show the old ones. */
    private boolean savingFilters;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        AppController.getAppComponent().inject(this);
        alertDialog = commonMethods.getAlertDialog(this);

        CustomTextView backArrow = findViewById(R.id.tv_left_arrow);
        modeNameText = findViewById(R.id.tv_mode_name);
        searchLocationText = findViewById(R.id.tv_search_location);
        distanceText = findViewById(R.id.tv_distance);
        ageRangeText = findViewById(R.id.tv_age_range);
        distanceBar = findViewById(R.id.seek_distance);
        ageBar = findViewById(R.id.range_age);
        showMeGroup = findViewById(R.id.rdg_show_me);
        // Each radio button's tag is the showMe value sent to the server; onResponse looks the
        // button up by the same tag, so tags and server values must match.
        showMeGroup.setOnCheckedChangeListener((group, checkedId) -> settings.showMe = (String) group.findViewById(checkedId).getTag());
        ((SwitchCompat) findViewById(R.id.switch_new_match)).setOnCheckedChangeListener((view, on) -> settings.newMatch = on ? "Yes" : "No");
        ((SwitchCompat) findViewById(R.id.switch_receiving_message)).setOnCheckedChangeListener((view, on) -> settings.receivingMessage = on ? "Yes" : "No");
        ((SwitchCompat) findViewById(R.id.switch_message_likes)).setOnCheckedChangeListener((view, on) -> settings.messageLikes = on ? "Yes" : "No");
        ((SwitchCompat) findViewById(R.id.switch_super_likes)).setOnCheckedChangeListener((view, on) -> settings.superLikes = on ? "Yes" : "No");
        commonMethods.arrowrotation(this, backArrow);
        // The arrow goes through onBackPressed, so leaving by the arrow saves just as the system
        // back does.
        backArrow.setOnClickListener(v -> onBackPressed());

        findViewById(R.id.rlt_mode_settings).setOnClickListener(v -> {
            Intent intent = new Intent(this, ModeSettingActivity.class);
            intent.putExtra("changeModeType", "changeModeSettings");
            startActivity(intent);
        });
        findViewById(R.id.rlt_other_filters).setOnClickListener(v -> {
            Intent intent = new Intent(this, OtherDetailsActivity.class);
            intent.putExtra("pageFrom", "settings");
            intent.putExtra("other_details", otherFilters);
            // Request code 6 is the one onActivityResult matches; the current filters travel in
            // "other_details".
            startActivityForResult(intent, 6);
        });
        findViewById(R.id.rlt_search_location).setOnClickListener(v -> startActivity(new Intent(this, AddLocationActivity.class)));
        findViewById(R.id.btn_logout).setOnClickListener(v -> logout());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityResult runs before onResume. The flag it sets suppresses this load, and the
        // save's own reply repaints the screen with the new filters instead of a load showing the
        // old ones.
        if (!savingFilters)
            apiService.getSearchSettings(sessionManager.getAccessToken()).enqueue(new RequestCallback(1, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6 && resultCode == RESULT_OK && data != null) {
            // The edited list replaces the current one before saveSettings, so the save sends the
            // user's new filters.
            otherFilters = (ArrayList<FieldResponse>) data.getSerializableExtra("other_updated_details");
            savingFilters = true;
            commonMethods.showProgressDialog(this);
            saveSettings();
        }
    }

    @Override
    public void onBackPressed() {
        // Saves whether or not anything changed, and the screen closes without waiting for the
        // reply.
        saveSettings();
        super.onBackPressed();
    }

    /** The other filters with the distance, ages, show me and notification switches, in one save (2). */
    private void saveSettings() {
        // The whole working copy is sent, so any value the user did not touch goes back exactly as
        // it was loaded.
        apiService.updateSearchSettings(sessionManager.getAccessToken(), buildOtherFields(), settings.maxDistance, settings.minAge, settings.maxAge, settings.showMe,
                settings.newMatch, settings.receivingMessage, settings.messageLikes, settings.superLikes).enqueue(new RequestCallback(2, this));
    }

    /** The filters as the server reads field details. */
    private String buildOtherFields() {
        ArrayList<FormField> fieldData = new ArrayList<>();
        for (FieldResponse filter : otherFilters) {
            // Each filter is turned into the server's field form by the same conversion the mode
            // profile screen uses.
            fieldData.add(SwitchModeProfileFragment.otherDetailField(filter));
        }
        return gson.toJson(fieldData);
    }

    /**
     * The session and the cached profile are cleared and login opens in a new task.
     */
    private void logout() {
        // The session preferences are wiped before login opens, so no value from this session
        // stays in them.
        sessionManager.prefs.edit().clear().apply();
        commonMethods.clearSharedPref(this);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the task, so back from login
        // cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Both the load (1) and the save (2) answer with the search settings.
     */
    @Override
    public void onResponse(PageState pageState, String data) {
        // The pending-save flag clears before the usability check, so even a rejected save lets
        // the next resume reload.
        if (pageState.requestCode == 2)
            savingFilters = false;
        if (!commonMethods.isUsableReply(this, alertDialog, pageState, data))
            return;
        // The reply replaces the working copy whole, dropping edits not yet saved; the listeners
        // read the field each time, so they write into this new object.
        settings = gson.fromJson(pageState.responseJson, SearchPreferences.class);
        modeNameText.setText(settings.modeName);
        searchLocationText.setText(TextUtils.isEmpty(settings.searchLocation) ? getResources().getString(R.string.my_current_location) : settings.searchLocation);
        if (settings.otherFields != null)
            otherFilters = settings.otherFields;
        // The bar spans the server's minimumDistance to maximumDistance, with its thumb at the
        // saved maxDistance.
        distanceBar.setMinValue(settings.minimumDistance).setMaxValue(settings.maximumDistance);
        distanceBar.minStartValue = settings.maxDistance;
        distanceBar.apply();
        // The listener is replaced on every reply; it stores the chosen whole number and shows it
        // with the server's distance unit.
        distanceBar.setOnSeekbarChangeListener(value -> {
            settings.maxDistance = value.intValue();
            distanceText.setText(getString(R.string.distance_value, value.intValue(), settings.distanceUnit));
        });
        ageBar.setMinValue(settings.minimumAge).setMaxValue(settings.maximumAge);
        // For example, bounds of 18 and 60 with 25 to 35 saved put the thumbs at 25 and 35.
        ageBar.setMinStartValue(settings.minAge).setMaxStartValue(settings.maxAge).apply();
        ageBar.setOnRangeSeekbarChangeListener((min, max) -> {
            settings.minAge = min.intValue();
            settings.maxAge = max.intValue();
            ageRangeText.setText(getString(R.string.range, min.toString(), max.toString()));
        });
        // Selects the button whose tag equals the saved showMe, which also fires the group
        // listener and writes the same value back.
        showMeGroup.check(showMeGroup.findViewWithTag(settings.showMe).getId());
        ((SwitchCompat) findViewById(R.id.switch_new_match)).setChecked("Yes".equals(settings.newMatch));
        ((SwitchCompat) findViewById(R.id.switch_receiving_message)).setChecked("Yes".equals(settings.receivingMessage));
        ((SwitchCompat) findViewById(R.id.switch_message_likes)).setChecked("Yes".equals(settings.messageLikes));
        ((SwitchCompat) findViewById(R.id.switch_super_likes)).setChecked("Yes".equals(settings.superLikes));
    }

    @Override
    public void onError(PageState pageState, String message) {
        // Hides the progress dialog of a filter save; a failed load reaches here as well.
        commonMethods.hideProgressDialog();
        // A failed save clears the flag so the next resume loads again.
        if (pageState.requestCode == 2)
            savingFilters = false;
        // Only an offline failure is reported to the user.
        if (!pageState.online)
            commonMethods.showMessage(this, alertDialog, getResources().getString(R.string.network_failure));
    }
}
