package igniter.pushnotification;

import com.google.firebase.messaging.FirebaseMessagingService;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.utils.CommonMethods;
import igniter.views.live_call.call.CallManager;

/**
 * Receives push messages (shell: only the injected fields for now).
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public SessionManager userSession;
    public CommonMethods commonMethods;
    public CallManager callManager;

    @Override
    public void onCreate() {
        super.onCreate();
        AppController.getAppComponent().inject(this);
    }
}
