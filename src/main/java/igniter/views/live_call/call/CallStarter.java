package igniter.views.live_call.call;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.data.model.BroadcastWrapper;
import igniter.data.model.PageState;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import igniter.utils.CommonMethods;
import igniter.utils.RequestCallback;
import igniter.views.customize.ConfirmDialog;
import igniter.views.main.HomeActivity;

/**
 * Fetches the common data and sets up the call session
 */
public final class CallStarter implements ResponseListener {

    /**
     *  Here ApiService will be injected
     */
    ApiService apiService;
    /**
     * Here CommonMethods will be injected
     */
    CommonMethods commonMethods;
    /**
     * ConfirmDialog will be injected
     */
    ConfirmDialog customizeConfig;
    /**
     * CallManager will be injected
     */
    CallManager callManager;
    /**
     * For accessing and storing values that are available across the application
     */
    SessionManager appSettings;
    Gson gson;
    private androidx.appcompat.app.AppCompatActivity activity;
    private androidx.appcompat.app.AlertDialog alertDialog;

    private boolean navigateHome;

    private boolean joinChannel;

    /**
     * The app component fills the injected fields here, before any other method can run.
     */
    public CallStarter() {
        AppController.getAppComponent().inject(this);
    }

    /**
     * The flags are stored for onResponse, which decides from them whether to initialise calling
     * and whether to move to the home screen. When hideProgress is true, no progress dialog is
     * opened.
     */
    public final void fetchCommonData(androidx.appcompat.app.AppCompatActivity activity, boolean hideProgress, boolean navigateHome, boolean joinChannel) {
        this.activity = activity;
        this.navigateHome = navigateHome;
        this.joinChannel = joinChannel;
        this.alertDialog = commonMethods.getAlertDialog(activity);

        if (!hideProgress) {
            commonMethods.showProgressDialog(activity);
        }
        // The reply arrives in onResponse through RequestCallback.
        this.apiService.getCommonDatas(this.appSettings.getAccessToken()).enqueue(new RequestCallback(this));
    }

    @Override
    public final void onResponse(PageState state, String jsonString) {
        this.commonMethods.hideProgressDialog();
        // A state that is not active shows the raw reply text. A visible state carries the JSON
        // body in caption. Otherwise the label is shown when it is not empty.
        if (!state.active) {
            this.commonMethods.showMessage(this.activity, this.alertDialog, jsonString);
        }else if (state.visible){

            String statusCode = (String) commonMethods.getJsonValue(state.caption, "status_code", String.class);
            String statusMessage = (String) commonMethods.getJsonValue(state.caption, "status_message", String.class);
            // Only status code "1" counts as success; any other code shows status_message.
            if(statusCode.equalsIgnoreCase("1")) {

                String agoraAppID = (String) commonMethods.getJsonValue(state.caption, "app_id", String.class);
                String rtmToken = (String) commonMethods.getJsonValue(state.caption, "rtm_token", String.class);
                int userId = (Integer) commonMethods.getJsonValue(state.caption, "user_id", Integer.class);
                String agoraUserId = (String) commonMethods.getJsonValue(state.caption, "agora_user_id", String.class);
                String firstName = (String) commonMethods.getJsonValue(state.caption, "first_name", String.class);
                String userImage = (String) commonMethods.getJsonValue(state.caption, "user_image", String.class);
                String senderTokenForLive = (String) commonMethods.getJsonValue(state.caption, "sender_token", String.class);
                String senderChannelName = (String) commonMethods.getJsonValue(state.caption, "sender_channel_name", String.class);
                String locationFilter = (String) commonMethods.getJsonValue(state.caption, "location_filter", String.class);
                String userLatitude = (String) commonMethods.getJsonValue(state.caption, "user_latitude", String.class);
                String userLongitude = (String) commonMethods.getJsonValue(state.caption, "user_longitude", String.class);
                BroadcastWrapper broadcastWrapper = gson.fromJson(state.caption, BroadcastWrapper.class);
                appSettings.setLiveToken(broadcastWrapper.broadCastData.liveToken);
                appSettings.setLiveChannel(broadcastWrapper.broadCastData.liveChannel);
                appSettings.setLiveAllowed(broadcastWrapper.broadCastData.isEnabled);
                appSettings.setLivePlan(broadcastWrapper.broadCastData.planType);

                appSettings.setUserId(userId);
                appSettings.setFirstName(firstName);
                appSettings.setUserImageUrl(userImage);

                appSettings.prefs.edit().putString("SenderTokenForLive", senderTokenForLive).apply();
                appSettings.prefs.edit().putString("liveChannelName", senderChannelName).apply();
                appSettings.setLocationFilter(locationFilter);
                // Coordinates are kept only when the filter is "yes", compared ignoring case.
                // Otherwise they are cleared to empty strings, so older values do not remain.
                if (locationFilter.equalsIgnoreCase("yes")) {
                    appSettings.setLatitude(userLatitude);
                    appSettings.setLongitude(userLongitude);
                } else {
                    appSettings.setLatitude("");
                    appSettings.setLongitude("");
                }


                // The messaging settings are saved even when joinChannel is false.
                appSettings.prefs.edit().putString("AgoraAppId", agoraAppID).apply();
                appSettings.prefs.edit().putString("RtmUserId", agoraUserId).apply();
                appSettings.prefs.edit().putString("RTMtoken", rtmToken).apply();
                // initialize replaces the shared engines, client and call state held by
                // CallManager.
                if (joinChannel) {
                    callManager.initialize(rtmToken, agoraAppID, this.activity.getApplicationContext(), agoraUserId);
                }

                // The home screen opens on a cleared task, so no earlier screen stays behind it.
                if (navigateHome) {
                    Intent navigate = new Intent(activity, HomeActivity.class);
                    navigate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(navigate);
                    activity.finish();
                }
            }else{
                this.commonMethods.showMessage(this.activity, this.alertDialog, statusMessage);
            }
        } else if (!TextUtils.isEmpty(state.label)){
            this.commonMethods.showMessage(this.activity, this.alertDialog, state.label);
        }
    }

    @Override
    public void onError(PageState state, String message) {

    }

}
