/*
 * Runs a live-stream screen where one broadcaster publishes camera and microphone while audience
 * members watch and chat over a messaging channel. onCreate reads the role, channel name and token
 * from the launching Intent. Audience members join the media and messaging channels at once, and
 * the broadcaster joins from onResume once camera and microphone permissions are granted, then
 * calls streamViewManager.startStreaming with "start_call" after the messaging join succeeds.
 * Engine callbacks fill the stats manager and switch an overlay for paused video, muted audio,
 * disconnection or session end, while channel callbacks append chat and "joined" entries to the
 * shared messages list and keep memberCount. endSession, finish and onDestroy tear the session
 * down, and onPause/onResume save and restore the broadcaster's mute flags through
 * SharedPreferences.
 */
package igniter.views.live_call.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppConfig;
import igniter.configs.AppController;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.pushnotification.PushNotificationHandler;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.adapter.LiveMessagesAdapter;
import igniter.views.live_call.base.BaseCallActivity;
import igniter.views.live_call.call.CallManager;
import igniter.views.live_call.call.CallStarter;
import igniter.views.live_call.call.StreamingStarter;
import igniter.views.live_call.model.CallFlags;
import igniter.views.live_call.model.InvitationData;
import igniter.views.live_call.livestreaminghelpers.VideoGridContainer;
import igniter.views.live_call.livestreaminghelpers.stats.LocalStats;
import igniter.views.live_call.livestreaminghelpers.stats.RemoteStats;
import igniter.views.live_call.livestreaminghelpers.stats.StatsBase;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Relies on BaseCallActivity for the media engine, the messaging client, the stats manager and the
 * join/leave helpers used throughout.
 */
public class LiveActivity extends BaseCallActivity {

    private VideoGridContainer videoGrid;
    private ImageView muteAudioButton;
    private ImageView muteVideoButton;
    private ImageView switchCameraButton;
    RelativeLayout liveLayout;
    CustomTextView countText;
    /**
     * Uid of the most recent remote stream whose first frame was decoded; updateMemberCount passes
     * it to endSession when an audience member sees the count drop to zero.
     */
    int currentUid;
    String channelName;
    private String rtcToken;
    /**
     * Count of other members in the messaging channel: set from the member list minus this user on
     * join, then moved by one on each join or leave event.
     */
    int memberCount = 0;
    RtmChannel rtmChannel;
    RecyclerView messageList;
    EditText messageInput;
    private RelativeLayout sessionEndLayout,profileLayout, sendMessageLayout;
    private ImageView sendButton;
    private CustomTextView titleText;
    private PorterShapeImageView userImage;
    private CustomTextView userNameView;
    /**
     * Backing list shared with messageAdapter; each append happens on the UI thread and is
     * followed by notifyItemInserted for the new last index.
     */
    ArrayList<InvitationData> messages = new ArrayList<>();
    LiveMessagesAdapter messageAdapter;
    /**
     * True when the Intent asked for the broadcaster role; it selects the join path, the visible
     * controls and what onDestroy reports.
     */
    boolean isHost;
    /**
     * Set only by endSession; once true, onUserStateChanged stops touching the overlay and
     * updateMemberCount no longer re-shows the live header.
     */
    boolean sessionEnded;
    private CallFlags savedState;
    /**
     * Local mute state kept in step with the buttons so startBroadcasting and onResume can reapply
     * it to the engine.
     */
    private boolean videoMuted;
    private boolean audioMuted;
    private boolean cameraSwitched;
    private BroadcastReceiver receiver;
    /**
     * These two remote flags together choose the overlay text; onRemoteVideoState sets the video
     * one and reads the audio one, onUserStateChanged does the reverse.
     */
    private boolean remoteVideoPaused = false;
    private boolean remoteAudioMuted = false;
    /**
     * Name and image attached to entries this user adds; filled from the Intent for the audience
     * and from the session for the broadcaster.
     */
    String displayName = "";
    String displayImage = "";
    /**
     * Becomes true once the broadcaster has joined, so later onResume calls skip the permission
     * check and do not join again.
     */
    private boolean joinStarted;
    /**
     * Encoder size picked in onCreate from the configured profile index and reported as the local
     * resolution in the stats overlay.
     */
    private VideoEncoderConfiguration.VideoDimensions dimensions;
    private AlertDialog permissionDialog;

    @Inject
    SessionManager callHelper;

    @Inject
    StreamingStarter streamViewManager;

    @Inject
    CallManager liveStatusHelper;

    @Inject
    ImageUtils imageUtils;

    @Inject
    CommonMethods commonMethods;

    @Inject
    ConfirmDialog customizeHelper;

    @Inject
    PermissionHelper permissionHelper;

    @Inject
    CallStarter callSessionManager;

    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    private static LiveActivity instance;

    /**
     * Returns null until an instance has run onCreate.
     */
    public static LiveActivity getInstance() {
        return instance;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live);

        instance = this;

        // Injection must run before permissionDialog is built below and before any callback reads
        // the injected helpers.
        AppController.getAppComponent().inject(LiveActivity.this);

        // Keeps the display awake while watching, and resizes the layout so the message input
        // stays above the soft keyboard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Registered in onResume and unregistered in onPause, so push broadcasts are handled only
        // while this screen is in front.
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction().equals("registrationComplete")) {

                    // subscribe to the global topic once registration is done
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                } else if (intent.getAction().equals("pushNotification")) {
                    JSONObject payload = null;
                    try {
                        // The payload comes from the session store, not from the Intent extras;
                        // everything below walks custom.status.live_call_data inside it.
                        payload = new JSONObject(callHelper.getPushPayload());

                        // Payloads without "category" are ignored; a missing "custom", "status" or
                        // "live_call_data" object throws JSONException and lands in the catch
                        // below.
                        if(payload.getJSONObject("custom").getJSONObject("status").has("category")) {
                            String type = payload.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("call_type");

                            // An incoming audio or video call with status start_call is offered as
                            // a popup on top of the running stream.
                            if(type.equalsIgnoreCase("audio") || type.equalsIgnoreCase("video")) {
                                String callStatus = payload.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("call_status");
                                if (callStatus.equalsIgnoreCase("start_call"))
                                    commonMethods.showCallPopup(LiveActivity.this, type, payload, true);
                            } else if(type.equalsIgnoreCase("broad_cast")){
                                String callStatus = payload.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("call_status");
                                // A broadcast end_call ends the session only when its channel_name
                                // matches this screen's channel; for example sender_id "42" ends
                                // it with endSession(42).
                                if(callStatus.equalsIgnoreCase("end_call") && channelName.equalsIgnoreCase(payload.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("channel_name"))){
                                    endSession(Integer.parseInt(payload.getJSONObject("custom").getJSONObject("status").getString("sender_id")));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed payload is only logged, and the stream keeps running.
                        e.printStackTrace();
                    }

                }
            }
        };

        permissionDialog = commonMethods.getAlertDialogForPermission(LiveActivity.this);

        muteVideoButton = findViewById(R.id.live_btn_mute_video);
        muteAudioButton = findViewById(R.id.live_btn_mute_audio);
        switchCameraButton = findViewById(R.id.live_btn_switch_camera);

        videoGrid = findViewById(R.id.live_video_grid_layout);
        messageList = findViewById(R.id.rvlivemessages);
        messageInput = findViewById(R.id.edt_new_msg);
        sessionEndLayout = findViewById(R.id.rltlivesessionend);
        sendMessageLayout = findViewById(R.id.rltsendmessage);
        profileLayout = findViewById(R.id.rltprofile);
        sendButton = findViewById(R.id.iv_send);
        titleText = findViewById(R.id.tvliveTilte);
        liveLayout = findViewById(R.id.rltlive);
        countText = findViewById(R.id.tvcount);
        userImage = findViewById(R.id.iv_user_image);
        userNameView = findViewById(R.id.tvusername);

        // Messages are laid out top to bottom, so new entries go at the end and the list is
        // scrolled to them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(LiveActivity.this, LinearLayoutManager.VERTICAL, false);
        messageList.setLayoutManager(layoutManager);
        messageAdapter = new LiveMessagesAdapter(LiveActivity.this, messages);
        messageList.setAdapter(messageAdapter);

        // A missing role extra means audience.
        int role = getIntent().getIntExtra(
                "key_client_role",
                Constants.CLIENT_ROLE_AUDIENCE
        );
        isHost = role == Constants.CLIENT_ROLE_BROADCASTER;
        if (!isHost) {
            displayName = getIntent().getStringExtra(
                    "key_display_name"
            );
            displayImage = getIntent().getStringExtra(
                    "key_display_Image"
            );
        } else {
            // The broadcaster tags its own entries with its session first name and stored profile
            // image.
            displayName = callHelper.getFirstName();
            displayImage = callHelper.prefs.getString("UserProfileImage", "");
        }

        channelName = getIntent().getStringExtra(
                "livestreamchannel"
        );

        rtcToken = getIntent().getStringExtra(
                "rtc_token"
        );

        // Activated means the stream is currently published; the broadcaster starts activated
        // (live), and the click handlers mute when they find the button activated.
        muteVideoButton.setActivated(isHost);
        muteAudioButton.setActivated(isHost);

        // Audience members get no publishing controls and instead see the broadcaster's name and
        // picture from the Intent.
        if (!isHost) {
            muteVideoButton.setVisibility(View.GONE);
            muteAudioButton.setVisibility(View.GONE);
            switchCameraButton.setVisibility(View.GONE);
            imageUtils.loadCircleImage(LiveActivity.this, userImage, getIntent().getStringExtra(
                    "live_userimage"
            ));
            userNameView.setText(getIntent().getStringExtra(
                    "live_username"
            ));
            profileLayout.setVisibility(View.VISIBLE);
        }

        videoGrid.setStatsManager(getStatsManager());

        // The role has to be set on the engine before any channel join so the user publishes or
        // only watches.
        getLiveStreamEngine().setClientRole(role);

        if (isHost) {
            // The broadcaster's local preview is added before joining, so the camera shows while
            // permissions are checked.
            startBroadcasting();
        }

        // The message is added to the local list first and then sent; a failed send leaves the
        // entry on screen and only shows a toast.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = messageInput.getText().toString().trim();
                // Input is trimmed, so text made only of spaces sends nothing.
                if (!content.equals("")) {
                    RtmMessage message = getRtmClient().createMessage();
                    message.setText(content);
                    InvitationData invitationData = new InvitationData();
                    invitationData.userName = displayName;
                    invitationData.userImage = displayImage;
                    invitationData.messageType = "message";
                    invitationData.rtmMessage = message;
                    messages.add(invitationData);
                    messageAdapter.notifyItemInserted(messages.size() - 1);
                    messageList.scrollToPosition(messages.size() - 1);
                    messageInput.setText("");
                    rtmChannel.sendMessage(message, new ResultCallback() {
                        @Override
                        public void onSuccess(Object responseInfo) {

                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            int errorCode = errorInfo.getErrorCode();
                            // The result callback may arrive off the UI thread, so the toast is
                            // posted to it.
                            runOnUiThread(() -> {
                                // error codes 1 and 2 mean the message was not delivered
                                switch (errorCode) {
                                    case 1:
                                    case 2:
                                        showToast(getString(R.string.send_msg_failed));
                                        break;
                                    default:
                                        break;
                                }
                            });
                        }
                    });
                }
            }
        });

        // The profile index from the live-call config selects one entry of
        // AppConfig.videoDimensions before the encoder is configured.
        dimensions = AppConfig.videoDimensions[getLiveCallConfig().profileIndex];
        applyEncoderConfiguration();

        // The user's name and image are set before any channel join, ahead of the joined and chat
        // entries this screen creates.
        liveStatusHelper.updateUserAttributes(displayName, displayImage);
        // Only the audience joins here; the broadcaster joins from onResume after the permission
        // check.
        if (!isHost) {
            joinCallChannel(rtcToken, channelName, "livestream", callHelper.getUserId());
            joinRtmChannel(channelName);
        }
    }

    /**
     * Has three outcomes: all granted joins both channels; denied with a rationale shows the
     * settings dialog and does not join; otherwise asks the system, whose answer returns in
     * onRequestPermissionsResult.
     */
    private void checkAndRequestPermissions(String[] permissions, String permissionType) {
        ArrayList<String> deniedPermissions = permissionHelper.getDeniedPermissions(this, permissions);
        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            if (permissionHelper.shouldShowRationale(this, deniedPermissions.toArray(new String[deniedPermissions.size()]))) {
                // The dialog is posted to the main looper so it can be shown from a permission
                // callback.
                new Handler(Looper.getMainLooper()).post(() -> commonMethods.showMessage(LiveActivity.this, permissionDialog, getString(R.string.please_enable_permissions, permissionType)));
            } else {
                // Request code 150 is the one this screen passes to the system for its call
                // permissions.
                ActivityCompat.requestPermissions(this, permissions, 150);
            }
        } else {
            // Joining both channels and setting joinStarted here and in onRequestPermissionsResult
            // are the only two broadcaster join paths.
            joinCallChannel(rtcToken, channelName, "livestream", callHelper.getUserId());
            joinRtmChannel(channelName);
            joinStarted = true;
        }
    }

    /**
     * Builds the local preview, adds it to the grid and reapplies the stored mute flags, so
     * re-adding the view after an unmute does not change the audio state.
     */
    private void startBroadcasting() {

        getLiveStreamEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);

        SurfaceView surface = createLiveVideoView(callHelper.getUserId(), true);
        videoGrid.addUserView(callHelper.getUserId(), surface, true);
        getLiveStreamEngine().muteLocalAudioStream(audioMuted);
        getLiveStreamEngine().muteLocalVideoStream(videoMuted);
    }

    private void showReconnecting(int state) {
        // state 4: the connection is being re-established
        if (state == 4) {
            showToast(getString(R.string.reconnecting));
        }
    }

    /**
     * Clears the field after leaving, so a later call from endSession, finish or onDestroy does
     * nothing.
     */
    private void leaveRtmChannel() {
        if (rtmChannel != null) {
            rtmChannel.leave(null);
            rtmChannel = null;
        }
    }

    /**
     * Leaves both channels, clears stats and marks the session closed before the activity is
     * closed.
     */
    @Override
    public void finish() {
        leaveRtmChannel();
        leaveCallChannel("livestream");
        getStatsManager().clearStats();
        callHelper.setSessionClosed(true);
        super.finish();
    }

    /**
     * Back runs the same teardown as the leave button, except that the user-left flag is not set.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    private void showToast(final String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Engine callbacks arrive off the UI thread, so the toast is posted to it.
     */
    @Override
    public void onNetworkState(final int networkState, int reason) {
        runOnUiThread(() -> showReconnecting(networkState));
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        // Each stats callback returns early when stats are turned off or no entry exists for that
        // uid, so the callbacks only fill entries the grid already made.
        if (!getStatsManager().enabled)
            return;

        StatsBase stats = getStatsManager().getStats(uid);
        if (stats == null)
            return;

        // qualityLabel turns the engine's numeric quality into the text shown in the overlay.
        stats.qualityTx = getStatsManager().qualityLabel(txQuality);
        stats.qualityRx = getStatsManager().qualityLabel(rxQuality);
    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
        if (!getStatsManager().enabled)
            return;

        // The local entry is keyed by this user's id and cast to LocalStats, which assumes the
        // grid created that entry as local.
        LocalStats localStats = (LocalStats) getStatsManager().getStats(callHelper.getUserId());
        if (localStats == null)
            return;

        // Width and height are the configured encoder size, not a measured one; only the frame
        // rate comes from the engine report.
        localStats.width = dimensions.width;
        localStats.height = dimensions.height;
        localStats.fps = stats.sentFrameRate;
    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
        if (!getStatsManager().enabled)
            return;

        // Remote entries are keyed by the sender's uid and cast to RemoteStats.
        RemoteStats remoteStats = (RemoteStats) getStatsManager().getStats(stats.uid);
        if (remoteStats == null)
            return;

        remoteStats.audioNetDelay = stats.networkTransportDelay;
        remoteStats.audioJitter = stats.jitterBufferDelay;
        remoteStats.audioLossPercent = stats.audioLossRate;
        remoteStats.audioQuality = getStatsManager().qualityLabel(stats.quality);
    }

    @Override
    public void onRemoteVideoStats(final IRtcEngineEventHandler.RemoteVideoStats stats) {
        if (!getStatsManager().enabled)
            return;

        RemoteStats remoteStats = (RemoteStats) getStatsManager().getStats(stats.uid);
        if (remoteStats == null)
            return;

        remoteStats.width = stats.width;
        remoteStats.height = stats.height;
        remoteStats.fps = stats.rendererOutputFrameRate;
        remoteStats.videoDelay = stats.delay;
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        if (!getStatsManager().enabled)
            return;

        // Session-wide bitrate, CPU and loss figures are stored on the local entry.
        LocalStats localStats = (LocalStats) getStatsManager().getStats(callHelper.getUserId());
        if (localStats == null)
            return;

        localStats.lastMileDelay = stats.lastmileDelay;
        localStats.videoTxKbps = stats.txVideoKBitRate;
        localStats.videoRxKbps = stats.rxVideoKBitRate;
        localStats.audioTxKbps = stats.txAudioKBitRate;
        localStats.audioRxKbps = stats.rxAudioKBitRate;
        localStats.appCpuPercent = stats.cpuAppUsage;
        localStats.totalCpuPercent = stats.cpuAppUsage;
        localStats.lossTxPercent = stats.txPacketLossRate;
        localStats.lossRxPercent = stats.rxPacketLossRate;
    }

    @Override
    public void onRemoteVideoState(final int uid, int state, final int reason) {

        // The overlay changes below touch views, so they run on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reason 5 marks remote video as paused and shows the overlay, with a combined text
                // when remote audio is also muted; reason 6 clears the pause and hides the overlay
                // unless audio is still muted; reason 7 ends the session.
                if (reason == 5) {
                    sessionEndLayout.setVisibility(View.VISIBLE);
                    remoteVideoPaused = true;
                    if (remoteAudioMuted) {
                        titleText.setText(getResources().getString(R.string.video_audio_muted));
                    } else {
                        titleText.setText(getResources().getString(R.string.video_paused));
                    }
                } else if (reason == 6) {
                    remoteVideoPaused = false;
                    if (remoteAudioMuted) {
                        sessionEndLayout.setVisibility(View.VISIBLE);
                        titleText.setText(getResources().getString(R.string.audio_muted));
                    } else {
                        sessionEndLayout.setVisibility(View.GONE);
                    }
                } else if (reason == 7)
                    endSession(uid);
            }

        });
    }

    @Override
    public void onUserStateChanged(int uid, int state, int reason) {
        // The base class handles the event first; the overlay update below is extra to it.
        super.onUserStateChanged(uid, state, reason);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Once endSession has run, the "session ended" text stays and later state changes
                // are ignored.
                if (!sessionEnded) {
                    // Audio muted: the text covers both when video was already paused; for example
                    // a pause under reason 5 of onRemoteVideoState, then this, shows
                    // video_audio_muted.
                    if (reason == 5) {
                        titleText.setText(remoteVideoPaused ? getResources().getString(R.string.video_audio_muted) : getResources().getString(R.string.audio_muted));
                        sessionEndLayout.setVisibility(View.VISIBLE);
                        remoteAudioMuted = true;
                    } else if (reason == 6) {
                        remoteAudioMuted = false;
                        if (remoteVideoPaused) {
                            sessionEndLayout.setVisibility(View.VISIBLE);
                            titleText.setText(getResources().getString(R.string.video_paused));
                        } else {
                            sessionEndLayout.setVisibility(View.GONE);
                        }
                    } else if (reason == 7) {
                        sessionEndLayout.setVisibility(View.VISIBLE);
                        titleText.setText(getResources().getString(R.string.disconnected));
                    } else {
                        // Any other reason keeps the overlay only while video is paused and leaves
                        // remoteAudioMuted unchanged.
                        if (remoteVideoPaused) {
                            sessionEndLayout.setVisibility(View.VISIBLE);
                            titleText.setText(getResources().getString(R.string.video_audio_muted));
                        } else {
                            sessionEndLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Remembering the uid lets updateMemberCount end the session for this stream
                // later.
                currentUid = uid;
                // The chat, count and message input appear only once remote video is actually
                // showing.
                sessionEndLayout.setVisibility(View.GONE);
                liveLayout.setVisibility(View.VISIBLE);
                messageList.setVisibility(View.VISIBLE);
                sendMessageLayout.setVisibility(View.VISIBLE);
                SurfaceView surface = createLiveVideoView(uid, false);
                videoGrid.addUserView(uid, surface, false);
            }
        });
    }

    @Override
    public void onUserOffline(int uid, int reason) {

        // Only logged; removing the remote view happens through endSession instead.
        System.out.println("uid = " + uid);

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        System.out.println("User Joined " + uid);


    }

    /**
     * Channel callbacks run off the UI thread, so each one that changes views or the shared list
     * posts its work with runOnUiThread.
     */
    final class LiveChannelListener implements RtmChannelListener {

        /**
         * Left empty; memberCount is kept by counting join and leave events instead.
         */
        @Override
        public void onMemberCountUpdated(int count) {

        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {
            System.out.println("ListSize " + attributes.size());
        }

        /**
         * The sender's attributes are fetched before the entry is added, so an entry appears only
         * if that fetch succeeds, and entries are added in the order replies arrive.
         */
        @Override
        public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
            System.out.println("OnReceived ");
            InvitationData invitationData = new InvitationData();
            String user = rtmChannelMember.getUserId();
            getRtmClient().getUserAttributes(user, new ResultCallback<List<RtmAttribute>>() {
                @Override
                public void onSuccess(List<RtmAttribute> userAttributes) {
                    runOnUiThread(() -> {
                        // Keys are matched case-insensitively; a missing key leaves that field
                        // unset on the entry.
                        for (int i = 0; i < userAttributes.size(); i++) {
                            if (userAttributes.get(i).getKey().equalsIgnoreCase("username")) {
                                invitationData.userName = userAttributes.get(i).getValue();
                            } else if (userAttributes.get(i).getKey().equalsIgnoreCase("userimage")) {
                                invitationData.userImage = userAttributes.get(i).getValue();
                            }
                        }
                        invitationData.messageType = "message";
                        invitationData.rtmMessage = rtmMessage;
                        messages.add(invitationData);
                        messageAdapter.notifyItemInserted(messages.size() - 1);
                        messageList.scrollToPosition(messages.size() - 1);
                    });

                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                }
            });
        }


        @Override
        public void onMemberJoined(RtmChannelMember rtmChannelMember) {
            runOnUiThread(() -> {
                System.out.println("Member Added Video");
                // Each join adds one to the count and adds a "joined" entry built from the new
                // member's attributes.
                memberCount++;
                addMemberJoinedMessage(rtmChannelMember.getUserId(), true);
                updateMemberCount();
            });

        }

        @Override
        public void onMemberLeft(RtmChannelMember rtmChannelMember) {
            runOnUiThread(() -> {
                // Each leave takes one off the count; an audience member whose count reaches zero
                // has the session ended by updateMemberCount.
                memberCount--;
                updateMemberCount();
            });

        }
    }

    private void joinRtmChannel(String channelName) {
        // A null channel means creation failed; the user sees a toast and no join is tried.
        rtmChannel = getRtmClient().createChannel(channelName, new LiveChannelListener());
        if (rtmChannel == null) {
            showToast(getString(R.string.join_channel_failed));
        } else {
            rtmChannel.join(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    System.out.println("ChanneLJoinSuccess");
                    // An audience member posts its own "joined" entry; with fetchAttributes false
                    // the id argument is not used and displayName is shown.
                    if (!isHost) {
                        addMemberJoinedMessage(callHelper.getFirstName(), false);
                    }
                    rtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
                        @Override
                        public void onSuccess(List<RtmChannelMember> responseInfo) {
                            runOnUiThread(() -> {
                                System.out.println("responseInfo = " + responseInfo.size());
                                int count;
                                // The list includes this user, so one is taken off; for example 3
                                // members gives a count of 2, and an empty list stays 0.
                                if (responseInfo.size() > 0)
                                    count = responseInfo.size() - 1;
                                else
                                    count = responseInfo.size();
                                memberCount = count;

                                // For an audience member a count of 0 here ends the session at
                                // once, with whatever uid currentUid holds.
                                updateMemberCount();
                            });

                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            System.out.println("getErrorInfo " + errorInfo.getErrorDescription());
                        }
                    });
                    // Only the broadcaster calls startStreaming, and only after its messaging join
                    // succeeded.
                    runOnUiThread(() -> {
                        if (isHost)
                            streamViewManager.startStreaming(LiveActivity.this, channelName, "start_call", "broad_cast");
                    });
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    System.out.println("errorInfo.getErrorDescription() = " + errorInfo.getErrorDescription());
                    // A failed join only shows a toast; the media channel stays joined.
                    runOnUiThread(() -> showToast(getString(R.string.join_channel_failed)));
                }
            });
        }
    }

    // adds a "joined" entry, reading the member's name and image from its attributes when asked
    private void addMemberJoinedMessage(String userId, boolean fetchAttributes) {
        InvitationData invitationData = new InvitationData();
        if (fetchAttributes) {
            getRtmClient().getUserAttributes(userId, new ResultCallback<List<RtmAttribute>>() {
                @Override
                public void onSuccess(List<RtmAttribute> userAttributes) {
                    runOnUiThread(() -> {
                        for (int i = 0; i < userAttributes.size(); i++) {
                            if (userAttributes.get(i).getKey().equalsIgnoreCase("username")) {
                                invitationData.userName = userAttributes.get(i).getValue();
                            } else if (userAttributes.get(i).getKey().equalsIgnoreCase("userimage")) {
                                invitationData.userImage = userAttributes.get(i).getValue();
                            }
                        }
                        // The text is the joined string formatted with the member's name, wrapped
                        // in an RtmMessage so it fits the same list entry type as chat.
                        String joinedMessage = getResources().getString(R.string.joined, invitationData.userName);
                        RtmMessage message = getRtmClient().createMessage();
                        message.setText(joinedMessage);
                        invitationData.rtmMessage = message;
                        invitationData.messageType = "joined";
                        messages.add(invitationData);
                        messageAdapter.notifyItemInserted(messages.size() - 1);
                        messageList.scrollToPosition(messages.size() - 1);
                    });
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                }
            });
        } else {
            // This branch ignores userId and fills the entry from this user's own display name and
            // image in addJoinedMessage.
            runOnUiThread(() -> addJoinedMessage(invitationData));
        }
    }

    /**
     * A positive count shows the number and re-shows the header unless the session ended; zero or
     * less hides the header, and an audience member at exactly zero ends the session.
     */
    private void updateMemberCount() {
        if (memberCount > 0) {
            if (liveLayout.getVisibility() == View.GONE && !sessionEnded) {
                liveLayout.setVisibility(View.VISIBLE);
            }
            countText.setText(String.valueOf(memberCount));
        } else {
            liveLayout.setVisibility(View.GONE);
            if (!isHost && memberCount == 0) {
                endSession(currentUid);
            }
        }
    }

    /**
     * Overwrites any name and image on the entry with this user's own values before building the
     * joined text.
     */
    private void addJoinedMessage(InvitationData invitationData) {
        invitationData.userName = displayName;
        invitationData.userImage = displayImage;
        String joinedMessage = getResources().getString(R.string.joined, invitationData.userName);
        RtmMessage message = getRtmClient().createMessage();
        message.setText(joinedMessage);
        invitationData.rtmMessage = message;
        // Type "joined" marks status entries, while chat entries carry "message".
        invitationData.messageType = "joined";
        messages.add(invitationData);
        messageAdapter.notifyItemInserted(messages.size() - 1);
        messageList.scrollToPosition(messages.size() - 1);
    }

    /**
     * When activated (publishing) it mutes video and removes the local view; otherwise it unmutes
     * and rebuilds the preview through startBroadcasting.
     */
    public void onMuteVideoClicked(View view) {
        if (view.isActivated()) {
            videoMuted = true;
            getLiveStreamEngine().muteLocalVideoStream(videoMuted);
            setupVideoView(callHelper.getUserId(), true);
            videoGrid.removeUserView(callHelper.getUserId(), true);
            getLiveStreamEngine().muteLocalVideoStream(true);
        } else {
            videoMuted = false;
            getLiveStreamEngine().muteLocalVideoStream(videoMuted);
            startBroadcasting();
        }

        // The button flips after the engine call, so its new state describes the stream as it now
        // is.
        view.setActivated(!view.isActivated());

        // A button that is no longer activated means video is muted; for example the broadcaster's
        // first click leaves it off and shows btn_mute_video.
        int muteRes = !view.isActivated() ?
                R.drawable.btn_mute_video :
                R.drawable.btn_unmute_video;

        muteVideoButton.setImageResource(muteRes);
    }

    public void onSwitchCameraClicked(View view) {
        // The flag tracks the switch for onResume, which switches again when its saved flag is
        // set.
        cameraSwitched = !cameraSwitched;
        getLiveStreamEngine().switchCamera();
    }

    /**
     * The activated state before the flip is passed as the mute flag; audioMuted starts false with
     * the button activated, so both move together on each click.
     */
    public void onMuteAudioClicked(View view) {
        audioMuted = !audioMuted;
        getLiveStreamEngine().muteLocalAudioStream(view.isActivated());
        view.setActivated(!view.isActivated());

        int muteRes = !view.isActivated() ?
                R.drawable.btn_mute :
                R.drawable.btn_unmute;

        muteAudioButton.setImageResource(muteRes);
    }

    /**
     * Marks the session ended, removes the remote view, shows the ended overlay with chat hidden,
     * then leaves both channels and clears stats and stored call data; the activity stays open
     * until the user leaves.
     */
    private void endSession(int uid) {
        sessionEnded = true;
        setupVideoView(uid, false);
        videoGrid.removeUserView(uid, false);
        AppConfig.lastChannel = channelName;
        titleText.setText(getResources().getString(R.string.live_session_ended));
        // The keyboard is hidden because the input it served is hidden below.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(liveLayout.getWindowToken(), 0);
        sessionEndLayout.setVisibility(View.VISIBLE);
        liveLayout.setVisibility(View.GONE);
        messageList.setVisibility(View.GONE);
        sendMessageLayout.setVisibility(View.GONE);
        leaveRtmChannel();
        leaveCallChannel("livestream");
        getStatsManager().clearStats();
        callHelper.setSessionClosed(true);
        commonMethods.clearCallStorageDatas(this, AppConfig.storageKey);

    }

    /**
     * The broadcaster reports "end_call" for the channel and fetches shared data; every role then
     * marks the session closed and leaves the messaging channel if still joined.
     */
    @Override
    public void onDestroy() {
        if (isHost) {
            streamViewManager.startStreaming(this, channelName, "end_call", "broad_cast");
            callSessionManager.fetchCommonData(this, true, false, false);
        }
        callHelper.setUserLeft(true);
        callHelper.setSessionClosed(true);
        commonMethods.clearCallStorageDatas(this, AppConfig.storageKey);
        leaveRtmChannel();
        super.onDestroy();
    }

    /**
     * Unlike back, this marks that the user chose to leave before closing.
     */
    public void onLeaveClicked(View view) {
        callHelper.setUserLeft(true);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the two registrations in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // Local audio and video are muted while the screen is in the background; onResume unmutes
        // only what the saved flags allow.
        getLiveStreamEngine().muteLocalAudioStream(true);
        getLiveStreamEngine().muteLocalVideoStream(true);
        CallFlags flags = new CallFlags();
        // The audio flag is stored under cameraOn and the video flag under micOn, and onResume
        // reads them back the same way, so both sides must change together.
        flags.cameraOn = audioMuted;
        flags.micOn = videoMuted;
        SharedPreferences livePreferences = getSharedPreferences("livestreamingdatas",MODE_PRIVATE);
        SharedPreferences.Editor editor = livePreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(flags);
        editor.putString("saved_live_datas", json);
        editor.apply();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        System.out.println("Never Ask again : ");
        // Any permission still denied goes back through checkAndRequestPermissions, which either
        // shows the rationale dialog or asks again; none denied joins both channels.
        ArrayList<String> deniedPermissions = permissionHelper.getDeniedPermissionsFromResults(permissions, grantResults);
        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            permissionHelper.markFirstTimePermissionAsked();
            checkAndRequestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), "MicroPhone & Camera");
        } else {
            joinCallChannel(rtcToken, channelName, "livestream", callHelper.getUserId());
            joinRtmChannel(channelName);
            joinStarted = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isHost) {
            // On the first resume nothing is saved, so fromJson gets an empty string, returns
            // null, and the restore is skipped.
            SharedPreferences livePreferences = getSharedPreferences("livestreamingdatas", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = livePreferences.getString("saved_live_datas", "");
            savedState = gson.fromJson(json, CallFlags.class);
            if (savedState != null) {
                videoMuted = savedState.micOn;
                audioMuted = savedState.cameraOn;
                cameraSwitched = savedState.screenSharing;
                // Each flag is reapplied to the engine and its button image, undoing the blanket
                // mute from onPause for whatever was not muted.
                getLiveStreamEngine().muteLocalVideoStream(videoMuted);
                int videoResId = videoMuted ? R.drawable.btn_mute_video : R.drawable.btn_unmute_video;
                muteVideoButton.setImageResource(videoResId);

                getLiveStreamEngine().muteLocalAudioStream(audioMuted);
                int audioResId = audioMuted ? R.drawable.btn_mute : R.drawable.btn_unmute;
                muteAudioButton.setImageResource(audioResId);

                if (savedState.screenSharing)
                    getLiveStreamEngine().switchCamera();
            }
        }
        // Both actions share one receiver, which onPause unregisters in one call.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("pushNotification"));
        PushNotificationHandler.cancelAllNotifications(getApplicationContext());
        // Only the broadcaster checks permissions here, and only until a join has started, so
        // later resumes do not join twice.
        if (isHost && !joinStarted)
            checkAndRequestPermissions(AppConfig.callPermissions, "MicroPhone & Camera");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The static flag shows whether this screen is visible between onStart and onStop.
        AppConfig.inForeground = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        AppConfig.inForeground = false;
    }
}
