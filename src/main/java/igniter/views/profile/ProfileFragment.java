/*
 * Shows the user's profile tab. Each resume asks the server for the profile under request code
 * 107. The reply fills the name and age line, the boosts-left label on the boost button and the
 * first photo, drawn as a circle. Four buttons lead to profile editing, settings, the "plus" plan
 * dialog and the boost dialog. Injection in onCreate must come first, because onCreateView uses
 * commonMethods and onResume uses apiService and sessionManager. Replies can come back after the
 * fragment has left its activity, so both callbacks check getContext() before touching views or
 * strings.
 */
package igniter.views.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obs.CustomButton;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.data.model.PageState;
import igniter.data.model.ProfileDetail;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.utils.RequestCallback;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallManager;
import igniter.views.main.BoostDialogActivity;
import igniter.views.main.IgniterPlusDialogActivity;
import igniter.views.modes.mode_choose_activities.EditModeAndProfileActivity;

/**
 * Profile tab: the user's name, age, first photo and boosts left from the server, and the ways to
 * edit the profile, open the settings, open the plan dialog and get boosts.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener, ResponseListener {
    public ApiService apiService;
    public CommonMethods commonMethods;
    public ConfirmDialog confirmDialog;
    public SessionManager sessionManager;
    public Gson gson;
    public ImageUtils imageUtils;
    public CallManager callManager;

    private ImageView profileImage;
    private CustomTextView nameText;
    private CustomButton boostButton;
    private AlertDialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView and onResume, which both read injected fields.
        AppController.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        profileImage = rootView.findViewById(R.id.iv_profile_image);
        nameText = rootView.findViewById(R.id.tv_profile_name);
        // One dialog is built per view and reused for every message this fragment shows.
        alertDialog = commonMethods.getAlertDialog(getContext());
        rootView.findViewById(R.id.btn_edit_profile).setOnClickListener(this);
        rootView.findViewById(R.id.btn_settings).setOnClickListener(this);
        rootView.findViewById(R.id.btn_get_plus).setOnClickListener(this);
        // Kept in a field because each profile reply relabels it with the number of boosts left.
        boostButton = rootView.findViewById(R.id.btn_boost);
        boostButton.setOnClickListener(this);
        return rootView;
    }

    /**
     * Fetched on every return to the tab, so edits made in EditModeAndProfileActivity show.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The reply can arrive after the fragment is detached; onResponse and onError handle that
        // through getContext().
        apiService.getProfile(sessionManager.getAccessToken()).enqueue(new RequestCallback(107, this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit_profile:
                // EditModeAndProfileActivity saves on back only while this flag is set.
                sessionManager.setBackEnable(true);
                startActivity(new Intent(getActivity(), EditModeAndProfileActivity.class));
                break;
            case R.id.btn_settings:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
            case R.id.btn_get_plus:
                startActivity(IgniterPlusDialogActivity.planIntent(getActivity(), "plus"));
                break;
            case R.id.btn_boost:
                startActivity(new Intent(getActivity(), BoostDialogActivity.class));
                break;
        }
    }

    @Override
    public void onResponse(PageState pageState, String data) {
        // A reply that arrives while detached is dropped, since getString and the image loader
        // need a context. A failed reply shows its status message only when attached and the
        // message is not empty.
        if (!pageState.success || getContext() == null) {
            if (getContext() != null && !TextUtils.isEmpty(pageState.statusMessage)) {
                commonMethods.showMessage(getContext(), alertDialog, pageState.statusMessage);
            }
            return;
        }
        // The reply must carry an images list, since isEmpty is called on it without a null check.
        ProfileDetail profile = gson.fromJson(pageState.responseJson, ProfileDetail.class);
        nameText.setText(getString(R.string.profile_name_age, profile.name, profile.age));
        boostButton.setText(getString(R.string.profile_boosts_left, profile.remainingBoostCount));
        // An empty list clears the photo, so a photo removed elsewhere does not stay shown from an
        // earlier reply.
        if (!profile.images.isEmpty()) {
            imageUtils.loadCircleImage(getContext(), profileImage, profile.images.get(0));
        } else {
            profileImage.setImageDrawable(null);
        }
    }

    @Override
    public void onError(PageState pageState, String message) {
        // Only an offline failure produces a message; other errors end silently.
        if (getContext() != null && !pageState.online) {
            commonMethods.showMessage(getContext(), alertDialog, getString(R.string.network_failure));
        }
    }
}
