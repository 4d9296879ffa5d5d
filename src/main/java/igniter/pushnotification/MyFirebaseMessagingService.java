/*
 * onCreate injects the session, helpers and ApiService before any message is handled.
 * onMessageReceived merges 'message' and the parsed 'custom' object into one payload, saves it,
 * notifies unless that match's chat is on screen, then broadcasts. onNewToken hands the token on
 * with this service as the listener, and its reply methods ignore the result.
 */
package igniter.pushnotification;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.data.model.PageState;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import igniter.utils.CommonMethods;
import igniter.views.chat.ChatConversationActivity;
import igniter.views.live_call.call.CallManager;

/**
 * Receives the server's pushes. Their data holds "message" (the text to show) and "custom" (the
 * JSON object the screens read: match_status, chat_status or status). The payload is kept as
 * SessionManager's push payload, a notification is built by PushNotificationHandler, and the local
 * "pushNotification" broadcast tells the open screens. A message for the conversation already on
 * screen only refreshes it.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService implements ResponseListener {
    public SessionManager userSession;
    public CommonMethods commonMethods;
    public CallManager callManager;
    public ApiService apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        AppController.getAppComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        // A push without a 'custom' entry is dropped entirely: no payload is saved, no
        // notification is shown and no broadcast goes out.
        if (data == null || data.get("custom") == null) {
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            // A missing 'message' leaves no key at all, because JSONObject.put with a null value
            // removes the name.
            payload.put("message", data.get("message"));
            // A 'custom' string that is not valid JSON throws here, and the push is discarded
            // after the stack trace is printed.
            payload.put("custom", new JSONObject(data.get("custom")));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Saved before the notification and the broadcast, so a screen reached through either can
        // read it from SessionManager.
        userSession.setPushPayload(payload.toString());
        if (!isForOpenConversation(payload)) {
            new PushNotificationHandler(getApplicationContext()).showIncomingNotification(getApplicationContext(), data.get("message"), payload.toString());
        }
        // Sent after the notification, so a screen that cancels notifications (a call screen
        // already in a call) removes this one too.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("pushNotification"));
    }

    /** A chat message for the match whose conversation screen is resumed now. */
    private boolean isForOpenConversation(JSONObject payload) {
        // optJSONObject("custom") cannot return null here, because a JSONObject was put under that
        // key above.
        JSONObject chatStatus = payload.optJSONObject("custom").optJSONObject("chat_status");
        // Example: with the chat screen active and getLastMatchId() at 42, a chat_status whose
        // match_id is "42" suppresses the notification; a numeric 42 also matches, because
        // optString turns it into text.
        return ChatConversationActivity.isActive && chatStatus != null
                && String.valueOf(userSession.getLastMatchId()).equals(chatStatus.optString("match_id"));
    }

    /**
     * A new token is kept as MyFirebaseInstanceIDService keeps one, and sent to the server when
     * a user is signed in (request code 120).
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        MyFirebaseInstanceIDService.sendRegistrationToServer(getApplicationContext(), userSession, apiService, token, this);
    }

    @Override
    public void onResponse(PageState pageState, String data) {
    }

    @Override
    public void onError(PageState pageState, String message) {
    }
}
