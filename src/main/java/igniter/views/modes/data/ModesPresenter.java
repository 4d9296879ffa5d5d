/*
 * Fetches the list of app modes and sends a mode change through ApiService, reporting each result
 * to a listener callback. loadModes and updateMode store the activity and listener in fields, then
 * enqueue a RequestCallback tagged 141 or 142. Both replies come back through onResponse or
 * onError, which switch on that tag. The activity and dialog fields are shared by both requests,
 * so a later call replaces what an earlier pending request will report to.
 */
package igniter.views.modes.data;

import android.text.TextUtils;

import com.google.gson.Gson;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.data.model.PageState;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import igniter.utils.CommonMethods;
import igniter.utils.RequestCallback;
import igniter.views.customize.ConfirmDialog;

import java.util.LinkedHashMap;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public final class ModesPresenter implements ResponseListener {

    public Gson gson;
    public ApiService apiService;
    public SessionManager sessionManager;
    public ConfirmDialog confirmDialog;
    public CommonMethods commonMethods;


    private AppCompatActivity activity;
    private AlertDialog alertDialog;
    private igniter.views.modes.callbacks.ModesLoadedListener modesLoadedListener;
    private igniter.views.modes.callbacks.ModeChangeListener modeChangeListener;
    private boolean isSignup;

    public ModesPresenter() {
        // The public dependency fields stay null until this injection runs, so every other method
        // depends on it.
        AppController.getAppComponent().inject(this);
    }

    @Override
    public final void onError(PageState response, String result) {
        commonMethods.hideProgressDialog();
        // The alertDialog is only created in loadModes, so after updateMode alone it is still null
        // here; a null response passes a null message.
        commonMethods.showMessage(activity, alertDialog, response != null ? response.getStatusMessage() : null);
    }

    @Override
    public final void onResponse(PageState response, String result) {
        commonMethods.hideProgressDialog();
        // With assertions disabled, a null response instead fails with a NullPointerException on
        // the next line.
        assert response != null;
        // Offline replies show the raw result string and skip the request-code handling entirely.
        if (!response.isOnline()) {
            commonMethods.showMessage(activity, alertDialog, result);
            return;

        }
        // The codes match the tags given to RequestCallback: 141 from loadModes, 142 from
        // updateMode; any other code does nothing beyond hiding the progress dialog.
        switch (response.getRequestCode()) {
            case 142: // mode update request
                if (response.isSuccess()) {
                    sessionManager.setReloadPending(true);
                    // isSignup is the value passed to the most recent updateMode call.
                    modeChangeListener.onModeChanged(response, isSignup);
                    return;
                }
                // A failure with an empty status message shows nothing, leaving only the hidden
                // progress dialog.
                if (!TextUtils.isEmpty(response.getStatusMessage())) {
                    commonMethods.showMessage(activity, alertDialog, response.getStatusMessage());
                }
                break;

            case 141: // mode list request
                if (response.isSuccess()) {
                    // The responseJson carries the JSON body, which is parsed here into ModesModel.
                    ModesModel modesModel = gson.fromJson(response.getResponseJson(), ModesModel.class);
                    // Passes the lists from the parsed model straight to the listener from the
                    // most recent loadModes call.
                    modesLoadedListener.onModesLoaded(modesModel.modes, modesModel.signupFields);
                    return;
                }
                if (!TextUtils.isEmpty(response.getStatusMessage())) {
                    commonMethods.showMessage(activity, alertDialog, response.getStatusMessage());
                }
                break;
        }
    }

    /**
     * Creates a fresh alertDialog on each call; with showLoader false no progress dialog appears,
     * though the reply handlers still call hideProgressDialog.
     */
    public final void loadModes(final boolean showLoader, AppCompatActivity activity, igniter.views.modes.callbacks.ModesLoadedListener modesLoadedListener) {
        this.activity = activity;
        this.modesLoadedListener = modesLoadedListener;
        alertDialog = commonMethods.getAlertDialog(activity);
        if (showLoader)
            commonMethods.showProgressDialog(this.activity);
        // Sends the stored session access token; the reply arrives tagged 141.
        apiService.chooseModes(sessionManager.getAccessToken()).enqueue(new RequestCallback(141, this));
    }

    /**
     * Does not create an alertDialog, so error messages use the one from an earlier loadModes
     * call, if any.
     */
    public final void updateMode(boolean isSignup, boolean showLoader, AppCompatActivity activity, LinkedHashMap<String, String> updateModeParams,
                                 igniter.views.modes.callbacks.ModeChangeListener modeChangeListener) {
        // Kept so onResponse can hand the same flag back to the listener when the update succeeds.
        this.isSignup = isSignup;
        this.activity = activity;
        this.modeChangeListener = modeChangeListener;
        if (showLoader)
            commonMethods.showProgressDialog(this.activity);
        apiService.updateMode(updateModeParams).enqueue(new RequestCallback(142, this));
    }

}
