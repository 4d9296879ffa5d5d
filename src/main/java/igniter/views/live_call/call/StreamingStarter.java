package igniter.views.live_call.call;

import android.text.TextUtils;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.data.model.PageState;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import igniter.utils.CommonMethods;
import igniter.utils.RequestCallback;

/**
 *  For Starting Streaming Call
 */
public final class StreamingStarter implements ResponseListener {

    private androidx.appcompat.app.AlertDialog alertDialog;
    /**
     *  ApiService will be injected
     */
    ApiService apiService;
    /**
     *  CommonMethods will be injected
     */
    CommonMethods commonMethods;
    /**
     * For Accessing Session Details will be injected
     */
    SessionManager appSettings;
    private androidx.appcompat.app.AppCompatActivity activity;

    public StreamingStarter() {
        AppController.getAppComponent().inject(this);
    }

    /**
     * No progress dialog is opened here, yet onResponse hides one, closing any dialog the caller
     * left open.
     */
    public final void startStreaming(androidx.appcompat.app.AppCompatActivity activity, String channelId, String callStatus, String callType) {
        this.activity = activity;
        this.alertDialog = this.commonMethods.getAlertDialog(activity);

        apiService.streamingAndLiveCall(channelId, callStatus, callType, appSettings.getAccessToken()).enqueue(new RequestCallback(this));
    }

    @Override
    public final void onResponse(PageState state, String message) {
        this.commonMethods.hideProgressDialog();
        if (!state.online) {
            this.commonMethods.showMessage(this.activity, this.alertDialog, message);
        } else {
            String statusCode = (String) commonMethods.getJsonValue(state.responseJson, "status_code", String.class);
            // A message is shown only when the state is not success, status_code is "0" and the
            // statusMessage is not empty; every other combination shows nothing.
            if (!(state.success || !statusCode.equalsIgnoreCase("0") || TextUtils.isEmpty(state.statusMessage))) {
                this.commonMethods.showMessage(this.activity, this.alertDialog, state.statusMessage);
            }
        }
    }

    @Override
    public void onError(PageState state, String data) {
        // Only the label is shown; the data text is not used.
        this.commonMethods.showMessage(this.activity, this.alertDialog, state.statusMessage);
    }
}
