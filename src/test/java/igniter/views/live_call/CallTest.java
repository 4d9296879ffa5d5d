/*
 * Exercises voice, video and live-stream calls from start to finish, with the app running its real
 * screens, services and push handling. Each match's side is a Peer holding its own RtmClient for
 * invitations and RtcEngine for channels. Tests start the app through the splash, trigger a call
 * from either side, then poll peer events, started intents, notifications and the backend store.
 * Every Peer and screen is recorded so tearDown can leave channels, clear attributes and destroy
 * activities. Some tests reach screens by their creation index, so the order of screen() calls
 * matters.
 */
package igniter.views.live_call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trioangle.igniter.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import igniter.AppTestSupport;
import igniter.BackendTest;
import igniter.backend.BackendStore;
import igniter.data.chat.HomeData;
import igniter.data.chat.UserSummary;
import igniter.pushnotification.PushNotificationHandler;
import igniter.views.chat.ChatConversationActivity;
import igniter.views.live_call.adapter.NewMatchesAdapter;
import igniter.views.live_call.base.BaseCallActivity;
import igniter.views.live_call.model.CallData;
import igniter.views.live_call.service.CallForegroundService;
import igniter.views.live_call.views.LiveActivity;
import igniter.views.live_call.views.VideoActivity;
import igniter.views.live_call.views.VideoCallActivity;
import igniter.views.live_call.views.VoiceCallActivity;
import igniter.views.main.SplashActivity;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

/**
 * Calls between the app's user and a match. The match's side is the call service's other end:
 * a client of the call service stand-in logged in as that user, as the match's own phone would be.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest extends BackendTest {
    private Application app;
    /**
     * Every Peer made through peer() lands here, so tearDown can take it out of its channel and
     * clear its user attributes.
     */
    private final List<Peer> peers = new ArrayList<>();
    /**
     * Controllers in the order screen() built them; tests reach one by index, so get(0) is the
     * first screen a test opened and get(1) the second.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        // The ring tones are placeholders; the shadow player only needs to know they play.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        // Each Peer leaves its engine's channel before its attributes are cleared.
        for (Peer peer : peers) {
            peer.engine.leaveChannel();
            // The call service stand-in keeps attributes per user across tests (a busy is_call would stay set).
            peer.client.setLocalUserAttributes(Collections.emptyList(), null);
        }
        // Destroyed, so their push receivers do not outlive the test.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // The always-true wait gives callbacks queued by the teardown a turn before the test ends.
        AppTestSupport.waitFor(() -> true);
    }

    private <T extends Activity> T screen(Class<T> type, Intent intent) {
        // setup() drives the activity to resumed; the controller is kept so tearDown and the tests
        // can move its lifecycle later.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Signs in and starts the app, which fetches the common data and logs in to the call service. */
    private void startApp(String accessToken) {
        AppTestSupport.signIn(accessToken);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.waitFor(splash::isFinishing);
        // Drains every activity the splash started, so a later getNextStartedActivity sees only
        // what the test caused.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // The home screen the splash opens is not under test here.
        }
    }

    /** A match's phone on the call service: its invitations and who it hears in a channel. */
    private Peer peer(String userId) {
        Peer peer = new Peer(userId);
        peers.add(peer);
        return peer;
    }

    /**
     * Records what the call service reports to one user: invitation events as short labels, and
     * from its engine the uids that joined or left and each remote video state reason.
     */
    private static final class Peer implements RtmCallEventListener {
        /**
         * Created without a context or listener; these tests use it only for login, attributes,
         * channels and call invitations.
         */
        final RtmClient client = RtmClient.createInstance(null, "stand-in-agora-app-id", null);
        final List<String> events = new ArrayList<>();
        final List<Integer> heard = new ArrayList<>();
        final List<Integer> left = new ArrayList<>();
        final List<Integer> videoReasons = new ArrayList<>();
        /**
         * The latest invitation in each direction, overwritten by the next one; outgoing is kept
         * so a test can cancel it.
         */
        RemoteInvitation incoming;
        LocalInvitation outgoing;
        /**
         * The engine callbacks only append to lists, which the tests poll through waitFor.
         */
        final RtcEngine engine = RtcEngine.create(null, "stand-in-agora-app-id", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                heard.add(uid);
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                left.add(uid);
            }

            @Override
            public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
                videoReasons.add(reason);
            }
        });

        Peer(String userId) {
            // The call manager's listener is set right after login, so events for this user id
            // reach this Peer's lists.
            client.login(null, userId, null);
            client.getRtmCallManager().setEventListener(this);
        }

        /**
         * Builds an invitation to calleeId, sends the JSON content as a string, and names the
         * channel both sides are to join.
         */
        void call(String calleeId, String channel, JSONObject content) {
            outgoing = client.getRtmCallManager().createLocalInvitation(calleeId);
            outgoing.setContent(content.toString());
            outgoing.setChannelId(channel);
            client.getRtmCallManager().sendLocalInvitation(outgoing, null);
        }

        /**
         * Caller-side labels: the callee received, accepted, refused or failed this Peer's
         * invitation, or it was cancelled.
         */
        @Override public void onLocalInvitationReceivedByPeer(LocalInvitation invitation) { events.add("received"); }
        @Override public void onLocalInvitationAccepted(LocalInvitation invitation, String response) { events.add("accepted"); }
        @Override public void onLocalInvitationRefused(LocalInvitation invitation, String response) { events.add("refused"); }
        @Override public void onLocalInvitationCanceled(LocalInvitation invitation) { events.add("canceled"); }
        @Override public void onLocalInvitationFailure(LocalInvitation invitation, int errorCode) { events.add("failed"); }
        /**
         * Callee-side labels; incoming is stored before its label is added, so a test that sees
         * invited also finds the invitation.
         */
        @Override public void onRemoteInvitationReceived(RemoteInvitation invitation) { incoming = invitation; events.add("invited"); }
        @Override public void onRemoteInvitationAccepted(RemoteInvitation invitation) { events.add("i accepted"); }
        @Override public void onRemoteInvitationRefused(RemoteInvitation invitation) { events.add("i refused"); }
        @Override public void onRemoteInvitationCanceled(RemoteInvitation invitation) { events.add("caller canceled"); }
        @Override public void onRemoteInvitationFailure(RemoteInvitation invitation, int errorCode) { events.add("i failed"); }
    }

    /** A call notice the match's app sends the server (StreamingStarter's call). */
    private static void notifyServer(String token, String channelId, String status, String type) throws IOException {
        // Values are joined into a form body without URL encoding, so they must not contain & or
        // =. The token is the match's own token, not the signed-in user's.
        AppTestSupport.post("streaming_call", "token=" + token + "&channel_id=" + channelId + "&call_status=" + status + "&call_type=" + type);
    }

    /** Opens the conversation of a match and presses one of its call buttons; returns the screen it starts. */
    private Intent callFromConversation(int matchId, int buttonId) {
        // Only the match id is passed, unlike the conversations ChatTest opens, which also carry
        // userId.
        Intent open = new Intent(app, ChatConversationActivity.class).putExtra("matchId", matchId);
        ChatConversationActivity chat = screen(ChatConversationActivity.class, open);
        View button = chat.findViewById(buttonId);
        // The press waits until the button reports enabled.
        AppTestSupport.waitFor(button::isEnabled);
        button.performClick();
        // peek waits without consuming the intent; get then takes it off the queue.
        AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static JsonObject lastPush(BackendStore store, int userId) {
        List<BackendStore.Push> pushes = store.pushesFor(userId);
        // The newest push for the user, or null when there is none.
        return pushes.isEmpty() ? null : pushes.get(pushes.size() - 1).payload;
    }

    @Test
    public void voiceCallReachesCalleeWhoAcceptsAndBothAreInTheCall() throws Exception {
        startApp("seed-token-ben");
        // Asha's Peer is user_1 and Ben in the app is user_2; channel_1 belongs to their match 1.
        Peer asha = peer("user_1");
        // Asha's phone invites Ben on their match's channel and tells the server, which pushes Ben.
        asha.call("user_2", "channel_1", new JSONObject().put("remote_user_name", "Asha").put("remote_user_image", "")
                .put("call_type", "audio").put("sender_rtctoken", "t-asha").put("receiver_rtctoken", "t-ben"));
        // The notice uses Asha's token and the match id 1 as channel_id, after which the backend
        // pushes Ben, user 2.
        notifyServer("seed-token-asha", "1", "start_call", "audio");
        AppTestSupport.waitFor(() -> asha.events.contains("received"));
        JsonObject push = lastPush(backend.store(), 2);
        // The push is handed to PushNotificationHandler directly, with its message text and the
        // whole payload.
        new PushNotificationHandler(app).showIncomingNotification(app, push.get("message").getAsString(), push.toString());
        // The first posted notification is the ringing one; its content intent is what a tap would
        // start.
        Notification ringing = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent incoming = shadowOf(ringing.contentIntent).getSavedIntent();
        assertEquals(VoiceCallActivity.class.getName(), incoming.getComponent().getClassName());

        // The screen is built from that tap intent, and it has to offer accept.
        VoiceCallActivity screen = screen(VoiceCallActivity.class, incoming);
        View accept = screen.findViewById(R.id.accept_call_btn);
        assertEquals(View.VISIBLE, accept.getVisibility());
        accept.performClick();
        // Accepting in the app reaches Asha's Peer as accepted; only then does she join the
        // channel with uid 1.
        AppTestSupport.waitFor(() -> asha.events.contains("accepted"));
        asha.engine.joinChannel("t-asha", "channel_1", "audio", 1);
        // Asha hears uid 2, which is Ben, once the app has joined the channel.
        AppTestSupport.waitFor(() -> asha.heard.contains(2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.control_panel).getVisibility());
        // The backend records the call on match 1 as accept.
        AppTestSupport.waitFor(() -> "accept".equals(backend.store().match(1).callStatus));

        // The ongoing call's notification leads back to the voice screen in the call.
        Intent answered = null;
        // Keeps the last service start the app made, which has to be the one for the answered
        // call.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            answered = started;
        }
        assertEquals("answered", answered.getStringExtra("callstatus"));
        // Runs the service with that intent: create, then one start command with flags 0 and start
        // id 1, after which its foreground notification is read.
        CallForegroundService service = Robolectric.buildService(CallForegroundService.class, answered).create().startCommand(0, 1).get();
        Notification ongoing = shadowOf(service).getLastForegroundNotification();
        Intent back = shadowOf(ongoing.contentIntent).getSavedIntent();
        assertEquals(VoiceCallActivity.class.getName(), back.getComponent().getClassName());
        // Tapping the ongoing-call notification reopens the voice screen on the same channel,
        // marked as coming from the notification.
        assertEquals("channel_1", back.getStringExtra("key-calling-channel"));
        assertTrue(back.getBooleanExtra("fromnotification", false));

        // Ending the call takes the app out of the channel, finishes the screen and clears the
        // match's call status to an empty string.
        screen.findViewById(R.id.btn_call).performClick();
        AppTestSupport.waitFor(() -> asha.left.contains(2));
        assertTrue(screen.isFinishing());
        AppTestSupport.waitFor(() -> "".equals(backend.store().match(1).callStatus));
    }

    @Test
    public void refusedCallEndsOnBothSides() {
        startApp("seed-token-asha");
        Peer ben = peer("user_2");
        // Asha calls Ben from their conversation; the returned intent is for the voice call screen
        // it starts.
        Intent call = callFromConversation(1, R.id.iv_voice_call);
        VoiceCallActivity screen = screen(VoiceCallActivity.class, call);
        AppTestSupport.waitFor(() -> ben.incoming != null);
        // The server was told, so Ben's phone is pushed even when the app is closed.
        AppTestSupport.waitFor(() -> lastPush(backend.store(), 2) != null);
        // The status sits nested under custom, status and live_call_data in the push payload.
        assertEquals("start_call", lastPush(backend.store(), 2).getAsJsonObject("custom").getAsJsonObject("status")
                .getAsJsonObject("live_call_data").get("call_status").getAsString());

        // Ben's refusal finishes the caller's screen and leaves the shared ringtone player null.
        ben.client.getRtmCallManager().refuseRemoteInvitation(ben.incoming, null);
        AppTestSupport.waitFor(screen::isFinishing);
        assertTrue(ben.events.contains("i refused"));
        assertNull(BaseCallActivity.ringtonePlayer);
    }

    @Test
    public void acceptedVideoCallOpensVideoActivity() {
        // One front-facing camera with id 0 is registered, so the video screens have a camera to
        // open.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        startApp("seed-token-chen");
        Peer asha = peer("user_1");
        Intent call = callFromConversation(2, R.id.iv_video_call);
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        VideoCallActivity ringing = screen(VideoCallActivity.class, call);
        AppTestSupport.waitFor(() -> asha.incoming != null);
        // The ringing screen shows its one camera preview however often it comes back to the front.
        screens.get(1).pause().resume();
        assertEquals(1, ((ViewGroup) ringing.findViewById(R.id.peer_image_layout)).getChildCount());

        // When Asha accepts, the ringing screen finishes and starts VideoActivity on the match's
        // channel_2.
        asha.client.getRtmCallManager().acceptRemoteInvitation(asha.incoming, null);
        AppTestSupport.waitFor(ringing::isFinishing);
        Intent video = shadowOf(ringing).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("channel_2", video.getStringExtra("key-calling-channel"));

        VideoActivity screen = screen(VideoActivity.class, video);
        asha.engine.joinChannel(null, "channel_2", "video", 1);
        // uid 3 is Chen; once Asha hears him, the app's remote preview must hold exactly one view,
        // Asha's.
        AppTestSupport.waitFor(() -> asha.heard.contains(3));
        AppTestSupport.waitFor(() -> ((android.view.ViewGroup) screen.findViewById(R.id.remote_preview_layout)).getChildCount() == 1);
    }

    @Test
    public void videoCallReopenedFromItsNotificationKeepsTheCameraAsTheUserSetIt() {
        startApp("seed-token-chen");
        Peer asha = peer("user_1");
        // Asha is in channel_2 before the screen exists.
        asha.engine.joinChannel(null, "channel_2", "video", 1);
        CallData data = new CallData();
        data.callingChannel = "channel_2";
        data.callingPeer = "user_1";
        // The saved call data names channel_2 and Asha; commit writes it before returning, so it
        // is in place before the screen is built.
        app.getSharedPreferences("videocall", Context.MODE_PRIVATE).edit().putString("saved_video_datas", new Gson().toJson(data)).commit();
        // No mute state was ever saved on this phone.
        VideoActivity screen = screen(VideoActivity.class, tapIntent("answered", "video"));
        AppTestSupport.waitFor(() -> asha.heard.contains(3));

        // After video is muted and the screen is stopped and restarted, the last remote video
        // reason Asha's engine got must still be 5, so the restart keeps the camera as the user
        // set it.
        screen.findViewById(R.id.live_btn_mute_video).performClick();
        screens.get(0).pause().stop().restart().resume();
        AppTestSupport.waitFor(() -> true);
        assertEquals(Integer.valueOf(5), asha.videoReasons.get(asha.videoReasons.size() - 1));
    }

    @Test
    public void callAfterAVideoCallOpensTheCalleeScreen() throws Exception {
        startApp("seed-token-chen");
        Peer asha = peer("user_1");
        // Chen video-calls Asha from match 2; the ringing screen becomes screens index 1.
        VideoCallActivity ringing = screen(VideoCallActivity.class, callFromConversation(2, R.id.iv_video_call));
        AppTestSupport.waitFor(() -> asha.incoming != null);
        asha.client.getRtmCallManager().acceptRemoteInvitation(asha.incoming, null);
        AppTestSupport.waitFor(ringing::isFinishing);
        VideoActivity video = screen(VideoActivity.class, shadowOf(ringing).getNextStartedActivity());
        // Ending the video call finishes VideoActivity at once, with no wait.
        video.findViewById(R.id.btn_call).performClick();
        assertTrue(video.isFinishing());
        // The call screens covered Chen's conversation; it is in front again when Asha calls back.
        screens.get(0).pause().stop().restart().resume();
        // This time Asha rings Chen, user_3, with an audio invitation on the same channel, and the
        // app has to start its voice call screen.
        asha.call("user_3", "channel_2", new JSONObject().put("remote_user_name", "Asha").put("remote_user_image", "").put("call_type", "audio"));
        AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(VoiceCallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void audienceJoinsALiveStreamFromItsTileAndSeesItsMessages() throws Exception {
        // Asha gets the gold plan in the store before the splash fetches her data.
        BackendStore.User asha = backend.store().user(1);
        asha.planType = "gold";
        asha.isOrder = "Yes";
        startApp("seed-token-asha");
        // Chen, a match with the gold plan, is live: her phone broadcasts and holds the stream's chat.
        Peer chen = peer("user_3");
        // Chen's attributes carry the name that her stream chat messages show.
        chen.client.setLocalUserAttributes(java.util.Arrays.asList(new RtmAttribute("username", "Chen"), new RtmAttribute("userimage", "")), null);
        // channel_id live_3 with call type broad_cast tells the backend that Chen went live.
        notifyServer("seed-token-chen", "live_3", "start_call", "broad_cast");
        // Chen's engine joins live_3 with uid 3; her RTM channel of the same name carries the
        // stream chat.
        chen.engine.joinChannel(null, "live_3", "livestream", 3);
        RtmChannel chat = chen.client.createChannel("live_3", new RtmChannelListener() {
            @Override public void onMemberCountUpdated(int memberCount) { }
            @Override public void onAttributesUpdated(List<RtmChannelAttribute> attributes) { }
            @Override public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) { }
            @Override public void onMemberJoined(RtmChannelMember member) { }
            @Override public void onMemberLeft(RtmChannelMember member) { }
        });
        chat.join(null);

        // The chat tab's tiles: the matches live now.
        String chatList;
        // The tile data comes straight from the backend's chat_list endpoint over HTTP; the \A
        // delimiter makes Scanner return the whole body as one token.
        try (java.util.Scanner in = new java.util.Scanner(new URL("http://127.0.0.1:" + AppTestSupport.PORT + "/chat_list?token=seed-token-asha").openStream(), "UTF-8")) {
            chatList = in.useDelimiter("\\A").next();
        }
        // The first entry of callStatus is Chen's live tile.
        UserSummary tile = new Gson().fromJson(chatList, HomeData.class).callStatus.get(0);
        // A bare AppCompatActivity hosts the adapter, so only the tile's own click handling is
        // tested, not the chat tab.
        androidx.appcompat.app.AppCompatActivity home = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        NewMatchesAdapter adapter = new NewMatchesAdapter(home, new ArrayList<>(Collections.singletonList(tile)), 100);
        RecyclerView row = new RecyclerView(home);
        row.setLayoutManager(new LinearLayoutManager(home, LinearLayoutManager.HORIZONTAL, false));
        // The view holder is created and bound by hand, because this RecyclerView is never laid
        // out.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(row, 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.llt_new_matches).performClick();
        Intent watch = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), watch.getComponent().getClassName());

        LiveActivity screen = screen(LiveActivity.class, watch);
        // Chen hears Asha, uid 1, join, after which the screen's count must show 1.
        AppTestSupport.waitFor(() -> chen.heard.contains(1));
        AppTestSupport.waitFor(() -> "1".equals(((TextView) screen.findViewById(R.id.tvcount)).getText().toString()));
        RtmMessage hello = chen.client.createMessage();
        hello.setText("Welcome to my stream");
        chat.sendMessage(hello, null);
        RecyclerView messages = screen.findViewById(R.id.rvlivemessages);
        // Once Chen's message arrives the list holds two items, and hers is row 1.
        AppTestSupport.waitFor(() -> messages.getAdapter().getItemCount() == 2);
        // Laid out at 1080 by 1920 so the rows exist as children.
        messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 1080, 1920);
        View message = messages.getChildAt(1);
        assertEquals("Chen", ((TextView) message.findViewById(R.id.tvusername)).getText().toString());
        assertEquals("Welcome to my stream", ((TextView) message.findViewById(R.id.tvusermessage)).getText().toString());
    }

    @Test
    public void liveGridKeepsFourTilesWhenAFifthBroadcasterShows() {
        startApp("seed-token-asha");
        LiveActivity screen = screen(LiveActivity.class, new Intent(app, LiveActivity.class).putExtra("livestreamchannel", "live_3"));
        // Five broadcasters, uids 3 through 7, are reported as decoded video.
        for (int uid = 3; uid <= 7; uid++) {
            screen.onFirstRemoteVideoDecoded(uid);
        }
        // The first broadcaster's video goes offline: its tile goes and the others are laid out again.
        screen.onRemoteVideoState(3, 0, 7);
        // With uid 3 gone, three tiles remain.
        assertEquals(3, ((ViewGroup) screen.findViewById(R.id.live_video_grid_layout)).getChildCount());
    }

    @Test
    public void hostWhoGrantsCameraAndMicrophoneJoinsTheStreamOnce() {
        startApp("seed-token-asha");
        Peer ben = peer("user_2");
        // Ben creates and joins the RTM channel live_1 before Asha hosts on it.
        ben.client.createChannel("live_1", new RtmChannelListener() {
            @Override public void onMemberCountUpdated(int memberCount) { }
            @Override public void onAttributesUpdated(List<RtmChannelAttribute> attributes) { }
            @Override public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) { }
            @Override public void onMemberJoined(RtmChannelMember member) { }
            @Override public void onMemberLeft(RtmChannelMember member) { }
        }).join(null);
        // Both permissions start denied, so the host screen cannot join until the result below
        // arrives.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        LiveActivity screen = screen(LiveActivity.class, new Intent(app, LiveActivity.class).putExtra("livestreamchannel", "live_1").putExtra("key_client_role", 1));

        // The system dialog grants both, then the screen is in front again.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // The result is passed with request code 150 and both permissions granted, after the
        // shadow has granted them too.
        screen.onRequestPermissionsResult(150, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Coming back to the front must not join a second time, so the count stays at 1.
        screens.get(0).pause().resume();
        AppTestSupport.waitFor(() -> true);
        assertEquals("1", ((TextView) screen.findViewById(R.id.tvcount)).getText().toString());
    }

    @Test
    public void busyPeerIsToldBusyAndNotInvited() {
        startApp("seed-token-asha");
        Peer ben = peer("user_2");
        // The attribute is_call=yes on Ben makes him busy to callers.
        ben.client.addOrUpdateLocalUserAttributes(Collections.singletonList(new RtmAttribute("is_call", "yes")), null);
        Intent call = callFromConversation(1, R.id.iv_voice_call);
        VoiceCallActivity screen = screen(VoiceCallActivity.class, call);
        View anotherCall = screen.findViewById(R.id.tvuseranothercall);
        // The caller's screen shows the another-call notice, no invitation reaches Ben, and the
        // backend pushes him nothing.
        AppTestSupport.waitFor(() -> anotherCall.getVisibility() == View.VISIBLE);
        assertNull(ben.incoming);
        assertTrue(backend.store().pushesFor(2).isEmpty());
    }

    @Test
    public void callIsNotOfferedWhilePhoneIsInACall() throws Exception {
        startApp("seed-token-ben");
        Peer asha = peer("user_1");
        screen(ChatConversationActivity.class, new Intent(app, ChatConversationActivity.class).putExtra("matchId", 1));
        JSONObject content = new JSONObject().put("remote_user_name", "Asha").put("remote_user_image", "").put("call_type", "audio");

        // With the phone off-hook, Asha's invitation still reaches the app, but no call screen
        // starts.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        asha.call("user_2", "channel_1", content);
        AppTestSupport.waitFor(() -> asha.events.contains("received"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The first invitation is cancelled and the phone goes idle before Asha calls again, and
        // this time the voice call screen starts.
        asha.client.getRtmCallManager().cancelLocalInvitation(asha.outgoing, null);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        asha.call("user_2", "channel_1", content);
        AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(VoiceCallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationTapOpensTheScreenOfTheCall() {
        CallData data = new CallData();
        data.callingChannel = "channel_1";
        data.callingPeer = "user_2";
        data.callRole = 0;
        data.senderRtcToken = "t-sender";
        data.receiverRtcToken = "t-receiver";
        String json = new Gson().toJson(data);
        // The same CallData is saved for both voice and video, so each tap intent below is built
        // from identical data.
        app.getSharedPreferences("voicecall", Context.MODE_PRIVATE).edit().putString("saved_voice_datas", json).commit();
        app.getSharedPreferences("videocall", Context.MODE_PRIVATE).edit().putString("saved_video_datas", json).commit();

        // Answered audio leads to the voice screen, ringing video to the video ringing screen, and
        // answered video to VideoActivity carrying t-sender as its rtc_token.
        assertEquals(VoiceCallActivity.class.getName(), tapIntent("answered", "audio").getComponent().getClassName());
        assertEquals(VideoCallActivity.class.getName(), tapIntent("ringing", "video").getComponent().getClassName());
        Intent answeredVideo = tapIntent("answered", "video");
        assertEquals(VideoActivity.class.getName(), answeredVideo.getComponent().getClassName());
        assertEquals("t-sender", answeredVideo.getStringExtra("rtc_token"));
    }

    private Intent tapIntent(String callStatus, String callType) {
        // Starts CallForegroundService with the given status and type, and returns the intent its
        // foreground notification would start on a tap; the notification has to exist.
        Intent start = new Intent(app, CallForegroundService.class).putExtra("callstatus", callStatus).putExtra("key-call-type", callType);
        CallForegroundService service = Robolectric.buildService(CallForegroundService.class, start).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
