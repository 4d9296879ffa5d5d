package igniter.pushnotification;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import igniter.configs.AppController;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.data.model.PageState;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import igniter.utils.CommonMethods;
import igniter.utils.RequestCallback;
import igniter.views.customize.ConfirmDialog;

/**
 * This is a firebase InstanceId service which will be called when new token generate
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService implements ResponseListener {
    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();
    /**
     * These fields are set by the app component inside onTokenRefresh, not by the constructor.
     * They stay null until that injection runs.
     */
    ApiService apiService;
    CommonMethods commonMethods;
    ConfirmDialog confirmDialog;
    SessionManager userSession;
    Gson gson;
    PermissionHelper permissionHelper;

    /**
     * Constructor
     */
    public MyFirebaseInstanceIDService() {
    }

    /**
     * This life cycle method will call when a new fcm token is generated,
     * store it for future reference and send it to the server
     */
    @Override
    public final void onTokenRefresh() {
        super.onTokenRefresh();
        // Injecting dagger component to current service
        AppController.getAppComponent().inject(this);

        // Injection has to happen before this point, because userSession and apiService are used
        // below.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        sendRegistrationToServer(getApplicationContext(), userSession, apiService, refreshedToken, this);
    }

    /**
     * Stores the token as "regId" and in the session, and sends it to the server when a user is
     * signed in. MyFirebaseMessagingService.onNewToken keeps its new token through this too.
     */
    static void sendRegistrationToServer(Context activity, SessionManager userSession, ApiService apiService, String refreshedToken, ResponseListener listener) {
        SharedPreferences ah_firebase = activity.getSharedPreferences("ah_firebase", MODE_PRIVATE);
        SharedPreferences.Editor editor = ah_firebase.edit();
        editor.putString("regId", refreshedToken);
        // commit() writes synchronously, so the "regId" value is stored before the method
        // continues.
        editor.commit();
        Log.e(TAG, "sendRegistrationToServer:" + refreshedToken);
        // The token is saved in the session before the request is built. The request then reads it
        // back through getDeviceId().
        userSession.setDeviceId(refreshedToken);
        // Without a stored access token no request is sent, and the new token is only kept
        // locally.
        if (!userSession.getAccessToken().equals("")) {
            // 120 identifies the device update request in onResponse
            apiService.updateDeviceId(userSession.getAccessToken(), "2", userSession.getDeviceId()).enqueue(new RequestCallback(120, listener));
        }
    }

    @Override
    public final void onResponse(PageState pageState, String response) {
        // Responses are dropped unless the PageState is online. Only the request tagged 120 is
        // matched.
        if (!pageState.online)
            return;
        switch (pageState.requestCode) {
            case 120:
                if (pageState.success) {
                } else if (!TextUtils.isEmpty(pageState.statusMessage)) {

                }
                break;
        }
    }

    @Override
    public final void onError(PageState pageState, String errorMessage) {

    }
}
