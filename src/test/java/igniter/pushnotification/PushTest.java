/*
 * In each test, other users are simulated by posting to the backend; the test then takes the push
 * the backend stored for the recipient and hands it directly to MyFirebaseMessagingService.
 * Assertions read the shadow NotificationManager, the intent each notification's PendingIntent
 * would open, or the backend store for effects on the server. The app is signed in as user 1
 * throughout, and tests that need the home or call screen run those activities first.
 */
package igniter.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import igniter.AppTestSupport;
import igniter.BackendTest;
import igniter.views.chat.ChatConversationActivity;
import igniter.views.live_call.views.VoiceCallActivity;
import igniter.views.main.HomeActivity;
import igniter.views.main.SplashActivity;

/**
 * Pushes the server keeps for a user, handed to the messaging service as the push service would
 * deliver them ("message" and "custom" as data), and the token the service registers.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends BackendTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Reads what the app posted; Robolectric resets its shadows for each test, so each test starts
     * with no notifications.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Intent opened(Notification notification) {
        // The intent saved in the notification's PendingIntent, which is the screen a tap would
        // open.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void messageAndMatchPushesOpenTheirScreens() throws Exception {
        AppTestSupport.signIn("seed-token-asha");
        // User 2 writes in match 1, so the backend stores a push for user 1.
        AppTestSupport.post("send_message", "token=seed-token-ben&match_id=1&timezone=UTC&message=Running+late");
        AppTestSupport.deliverLastPush(backend, 1);
        assertEquals(1, notifications().size());
        // The notification text is the sender's first name, a colon, and the message.
        assertEquals("Ben: Running late", shadowOf(notifications().get(0)).getContentText().toString());
        Intent chat = opened(notifications().get(0));
        assertEquals(ChatConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(1, chat.getIntExtra("matchId", 0));
        // userId is the sender, the other user in the match.
        assertEquals(2, chat.getIntExtra("userId", 0));

        // Ben likes Dia back (she liked him): Dia's phone gets the match push.
        AppTestSupport.post("swipe_user", "token=seed-token-ben&user_id=4&like_status=like");
        // The push is for user 4 while the app is still signed in as user 1, yet it still produces
        // a notification that opens home.
        AppTestSupport.deliverLastPush(backend, 4);
        Intent home = opened(notifications().get(0));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("matchStatus", 0));
    }

    @Test
    public void newTokenIsStoredByTheServer() {
        AppTestSupport.signIn("seed-token-asha");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-token-asha-2");
        // The token reaches the server asynchronously, so the test waits for the stored device id.
        AppTestSupport.waitFor(() -> "fcm-token-asha-2".equals(backend.store().user(1).deviceId));
        assertEquals("2", backend.store().user(1).deviceType);
    }

    @Test
    public void pushForTheOpenConversationRefreshesItInsteadOfNotifying() throws Exception {
        AppTestSupport.signIn("seed-token-asha");
        ChatConversationActivity chat = Robolectric.buildActivity(ChatConversationActivity.class,
                new Intent(app, ChatConversationActivity.class).putExtra("matchId", 1).putExtra("userId", 2)).setup().get();
        // Opening the conversation marks match 1's messages read on the server; waiting for that
        // gives the later check of the read flag a clean start.
        AppTestSupport.waitFor(() -> backend.store().messages(1).stream().allMatch(message -> message.read));

        AppTestSupport.post("send_message", "token=seed-token-ben&match_id=1&timezone=UTC&message=Running+late");
        AppTestSupport.deliverLastPush(backend, 1);
        assertTrue(notifications().isEmpty());
        // The open screen reloaded the conversation: the server marked the new message read.
        AppTestSupport.waitFor(() -> backend.store().messages(1).get(3).read);

        // A message of another match still notifies.
        AppTestSupport.post("send_message", "token=seed-token-chen&match_id=2&timezone=UTC&message=Hello+Asha");
        AppTestSupport.deliverLastPush(backend, 1);
        // get(0) is the other match's notification, identified by matchId 2.
        assertEquals(2, opened(notifications().get(0)).getIntExtra("matchId", 0));
    }

    @Test
    public void callPushDuringACallIsNotShownAsANewCall() throws Exception {
        // The voice call screen needs these permissions when it is set up.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        // The ring tones are placeholders; the shadow player only needs to know they play.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppTestSupport.signIn("seed-token-asha");
        // The splash runs so that the signed-in start completes before any call arrives.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.waitFor(splash::isFinishing);

        // Ben calls: the push opens the voice call screen.
        AppTestSupport.post("streaming_call", "token=seed-token-ben&channel_id=1&call_status=start_call&call_type=audio");
        AppTestSupport.deliverLastPush(backend, 1);
        Intent incoming = opened(notifications().get(0));
        assertEquals(VoiceCallActivity.class.getName(), incoming.getComponent().getClassName());
        // The peer extra names the caller by id, here user 2.
        assertEquals("user_2", incoming.getStringExtra("key-calling-peer"));
        // The call screen stays resumed through the second push, not merely started.
        ActivityController<VoiceCallActivity> call = Robolectric.buildActivity(VoiceCallActivity.class, incoming).setup();

        // Chen calls while that screen is up: no notification of her call stays.
        AppTestSupport.post("streaming_call", "token=seed-token-chen&channel_id=2&call_status=start_call&call_type=audio");
        AppTestSupport.deliverLastPush(backend, 1);
        // Whether it was never shown or was cancelled, no notification remains for the second
        // call.
        assertTrue(notifications().isEmpty());
        // Takes the call screen through its lifecycle to destroy, so it releases what it holds
        // before the next test.
        call.pause().stop().destroy();
    }
}
