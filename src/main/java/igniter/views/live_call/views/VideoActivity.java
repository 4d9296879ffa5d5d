/*
 * Runs one side of a one-to-one video call. onCreate reads the channel, peer and token from the
 * launching intent and builds the local preview. When opened from a notification, it also adds the
 * remote view and restores the local mute and camera flags that onDestroy saved. onResume checks
 * the call permissions and joins the channel once all are granted, coming back through
 * onRequestPermissionsResult when some are not. Call-engine callbacks are posted to the UI thread,
 * where the remoteAudioMuted, remoteVideoPaused and reconnecting flags together choose what the
 * two status text views show. Button clicks toggle local mute and camera state through the video
 * call engine.
 */
package igniter.views.live_call.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppConfig;
import igniter.configs.AppController;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.pushnotification.PushNotificationHandler;
import igniter.utils.CommonMethods;
import igniter.views.chat.ChatConversationActivity;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity;
import igniter.views.live_call.call.CallManager;
import igniter.views.live_call.call.StreamingStarter;
import igniter.views.live_call.model.CallFlags;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideoActivity extends BaseCallActivity {

    /**
     * Log tag for the message written when an incoming invitation is ignored during the call.
     */
    private final static String TAG2 = "VideoActivity";
    private FrameLayout localPreviewLayout;
    /**
     * Holds the remote video surface. onUserJoined and the notification path in onCreate each add
     * a surface only when it has no children, so it holds at most one.
     */
    FrameLayout remotePreviewLayout;
    private AlertDialog permissionDialog;
    private ImageView videoMuteButton, audioMuteButton;
    /**
     * Taken from the key-calling-channel extra. onBackPressed removes the channel_ prefix and
     * parses the rest as a match id, so channel_42 gives 42.
     */
    private String channelName;
    /**
     * Set to the running activity in onCreate and handed out by getInstance.
     */
    private static VideoActivity instance;
    /**
     * pauseTextView carries connection messages (reconnecting, poor connection, disconnected), and
     * callStateTextView carries the remote mute labels. Most branches below show one of them and
     * hide the other.
     */
    CustomTextView pauseTextView, callStateTextView;
    /**
     * Last value of the peer's network_state attribute. It is null until the first successful read
     * in onNetworkQuality.
     */
    String networkState;
    /**
     * reconnecting is set when the peer's network_state has not changed since the last read. While
     * it is true, the mute and offline handlers leave the texts alone. audioMuted and videoMuted
     * are the local mute flags.
     */
    boolean reconnecting, audioMuted, videoMuted;
    private String rtcToken;

    @Inject
    CommonMethods commonMethods;
    private AlertDialog alertDialog;

    @Inject
    ConfirmDialog customizeSettings;
    /**
     * Compared case-insensitively with Connecting when both quality values are 1.
     */
    String callState = "";
    /**
     * Permission helper that reports which of a set of permissions are denied and whether a
     * rationale should be shown.
     */
    @Inject
    PermissionHelper appConfig;
    @Inject
    SessionManager sessionManager;

    public static VideoActivity getInstance() {
        return instance;
    }

    @Inject
    StreamingStarter callEngine;

    @Inject
    CallManager rtmManager;

    /**
     * remoteVideoPaused is set by onRemoteVideoState and remoteAudioMuted by onUserStateChanged.
     * Read together, they choose among the video-and-audio, video-only and audio-only labels.
     */
    boolean remoteAudioMuted = false, remoteVideoPaused = false;
    /**
     * Flips on every camera switch, so true means an odd number of switches. It is saved in
     * onDestroy so a restored instance can switch once more.
     */
    private boolean cameraSwitched;
    /**
     * reportCount counts this device's quality reports and is published as its network state.
     * peerId is parsed from the intent and used to ignore events from other users.
     */
    int reportCount = 0, peerId;
    /**
     * Non-null only when onCreate restored saved flags on the notification path. onResume uses it
     * to pick which streams to set.
     */
    private CallFlags savedCallData;

    @Override
    public void onStop() {
        super.onStop();
        // The visibility flag goes false here and true again in onStart.
        AppConfig.isCallVisible = false;
        // Local video is muted while the activity is not visible. onResume sets it again from
        // videoMuted.
        getVideoCallEngine().muteLocalVideoStream(true);
    }

    /**
     * Joins the call when none of the given permissions is denied. Otherwise it either posts a
     * message naming value, when a rationale should be shown, or requests the permissions with
     * request code 150. The answer to that request arrives in onRequestPermissionsResult.
     */
    private void checkPermissions(String permissionArray[], String value) {

        ArrayList<String> deniedPermissions = appConfig.getDeniedPermissions(VideoActivity.this, permissionArray);
        if (deniedPermissions == null || deniedPermissions.isEmpty()) {
            // Because onResume calls this check, the join is attempted on every resume where all
            // permissions are granted.
            joinCallChannel(rtcToken, channelName, "video", sessionManager.getUserId());
        } else {
            if (appConfig.shouldShowRationale(this,
                    deniedPermissions.toArray(new String[deniedPermissions.size()]))) {
                // The message is posted to the main looper so the dialog is shown on the UI
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        commonMethods.showMessage(VideoActivity.this, permissionDialog, getString(R.string.please_enable_permissions, value));
                    }
                });
            } else {
                ActivityCompat.requestPermissions(VideoActivity.this,
                        permissionArray, 150);
            }
        }
    }

    /**
     * Hides status and navigation bars in sticky immersive mode. It is called from both onCreate
     * and onResume so the bars are hidden again after the activity returns.
     */
    private void hideSystemUi() {
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }


    @Override
    public void onNetworkQuality(int peerId, int txQuality, int rxQuality) {
        // The base class handles the report first; everything below runs on the UI thread.
        super.onNetworkQuality(peerId, txQuality, rxQuality);
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                System.out.println("uid = " + peerId);
                System.out.println("txQuality = " + txQuality);
                System.out.println("rxQuality = " + rxQuality);
                // peerId 0 marks this device's own report. Each one publishes the next counter
                // value (0, 1, 2, …) as the network state, so a peer whose value stops growing has
                // stopped reporting.
                if (peerId == 0) {
                    // Post-increment: the current count is published, then reportCount grows by
                    // one.
                    CallManager.updateNetworkState(String.valueOf(reportCount++));
                } else {
                    // compare the peer's published network state with the last one seen
                    CallManager.getRtmClient().getUserAttributes("user_" + peerId, new ResultCallback<List<RtmAttribute>>() {
                        @Override
                        public void onSuccess(List<RtmAttribute> list) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getKey().equalsIgnoreCase("network_state")) {
                                    // The first read only records the value, at the else branch
                                    // below, without changing any text.
                                    if (networkState != null && !TextUtils.isEmpty(networkState)) {
                                        // An unchanged value means no new report from the peer
                                        // since the last read, so reconnecting is set and the
                                        // reconnecting text is shown.
                                        if (networkState.equalsIgnoreCase(list.get(i).getValue())) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    callStateTextView.setVisibility(View.INVISIBLE);
                                                    pauseTextView.setVisibility(View.VISIBLE);
                                                    reconnecting = true;
                                                    pauseTextView.setText(getResources().getString(R.string.reconnecting_call));
                                                }
                                            });
                                            break;
                                        } else {
                                            // The index is copied to a final local so the inner
                                            // Runnable can read the attribute.
                                            final int position = i;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    reconnecting = false;
                                                    // Stores the new value before redrawing, so the next
                                                    // read compares against it.
                                                    networkState = list.get(position).getValue();
                                                    if (remoteAudioMuted && remoteVideoPaused) {

                                                        pauseTextView.setVisibility(View.GONE);
                                                        callStateTextView.setVisibility(View.VISIBLE);
                                                        callStateTextView.setText(getResources().getString(R.string.video_audio_muted));

                                                    } else if (remoteVideoPaused) {

                                                        pauseTextView.setVisibility(View.GONE);
                                                        callStateTextView.setVisibility(View.VISIBLE);
                                                        callStateTextView.setText(getResources().getString(R.string.video_paused));
                                                    } else if (remoteAudioMuted) {

                                                        pauseTextView.setVisibility(View.GONE);
                                                        callStateTextView.setVisibility(View.VISIBLE);
                                                        callStateTextView.setText(getResources().getString(R.string.audio_muted));
                                                    } else {
                                                        callStateTextView.setVisibility(View.GONE);
                                                        pauseTextView.setVisibility(View.GONE);
                                                    }
                                                }
                                            });
                                            break;
                                        }
                                    } else {
                                        networkState = list.get(i).getValue();
                                        break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {

                        }
                    });
                }
                // Runs only when both values are non-zero. 5 is tested before 6, so tx 5 with rx 6
                // shows the poor-connection text rather than disconnected.
                if (txQuality != 0 && rxQuality != 0) {
                    if (txQuality == 5 || rxQuality == 5) {
                        callStateTextView.setVisibility(View.INVISIBLE);
                        pauseTextView.setVisibility(View.VISIBLE);
                        pauseTextView.setText(getResources().getString(R.string.poor_connect));
                    } else if (txQuality == 6 || rxQuality == 6) {
                        callStateTextView.setVisibility(View.INVISIBLE);
                        pauseTextView.setVisibility(View.VISIBLE);
                        pauseTextView.setText(getResources().getString(R.string.disconnected));
                        System.out.println("Line on 584");
                    } else if (txQuality == 1 || rxQuality == 1) {
                        // When either value is 1, a Connecting call state shows reconnecting.
                        // Otherwise the remote mute labels are redrawn unless reconnecting is set.
                        if (callState.equalsIgnoreCase("Connecting")) {
                            callStateTextView.setVisibility(View.INVISIBLE);
                            pauseTextView.setText(getResources().getString(R.string.reconnecting_call));
                            pauseTextView.setVisibility(View.VISIBLE);

                        } else {
                            if (!reconnecting) {
                                // The pause text is hidden first so only the mute label, or
                                // nothing, remains.
                                pauseTextView.setVisibility(View.GONE);
                                if (remoteAudioMuted && remoteVideoPaused) {
                                    pauseTextView.setVisibility(View.GONE);
                                    callStateTextView.setVisibility(View.VISIBLE);
                                    callStateTextView.setText(getResources().getString(R.string.video_audio_muted));
                                } else if (remoteVideoPaused) {
                                    pauseTextView.setVisibility(View.GONE);
                                    callStateTextView.setVisibility(View.VISIBLE);
                                    callStateTextView.setText(getResources().getString(R.string.video_paused));
                                } else if (remoteAudioMuted) {
                                    pauseTextView.setVisibility(View.GONE);
                                    callStateTextView.setVisibility(View.VISIBLE);
                                    callStateTextView.setText(getResources().getString(R.string.audio_muted));
                                } else {
                                    callStateTextView.setVisibility(View.GONE);

                                }

                            }
                        }
                    }
                } else if (!audioMuted || !videoMuted) {
                    // an unknown quality is shown as reconnecting unless both local streams are muted
                    callStateTextView.setVisibility(View.INVISIBLE);
                    pauseTextView.setVisibility(View.VISIBLE);
                    pauseTextView.setText(getResources().getString(R.string.reconnecting_call));
                }
            }
        });
    }

    @Override
    public final void onRemoteInvitationReceived(RemoteInvitation invitation) {
        // Incoming invitations during a call are only logged. Nothing here accepts or refuses
        // them.
        String content = invitation.getCallerId();
        String msg = "Ignore remote invitation from " + content + " while in calling";
        Log.i(TAG2, msg);
    }

    @Override
    public final void onRemoteVideoState(final int uid, int state, int reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reasons 5 and 6 set and clear remoteVideoPaused. The combined label is chosen
                // from remoteAudioMuted, so both flags decide the text.
                if (reason == 5) {
                    // While reconnecting, reason 5 does not set remoteVideoPaused either, so the
                    // flag and text stay as they were.
                    if (!reconnecting) {
                        remoteVideoPaused = true;
                        if (remoteAudioMuted) {
                            callStateTextView.setText(getResources().getString(R.string.video_audio_muted));
                        } else {
                            callStateTextView.setText(getResources().getString(R.string.video_paused));
                        }
                        // The call-state text is revealed only when no connection message is
                        // showing. Its text is still updated, so it is correct once the pause text
                        // clears.
                        if (pauseTextView.getVisibility() == View.INVISIBLE || pauseTextView.getVisibility() == View.GONE) {
                            pauseTextView.setVisibility(View.GONE);
                            callStateTextView.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (reason == 6) {
                    remoteVideoPaused = false;
                    if (remoteAudioMuted) {
                        pauseTextView.setVisibility(View.GONE);
                        callStateTextView.setVisibility(View.VISIBLE);
                        callStateTextView.setText(getResources().getString(R.string.audio_muted));
                    } else {
                        callStateTextView.setVisibility(View.GONE);
                    }
                } else if (reason == 7) {
                    // Reason 7 shows disconnected unless a connection message is already visible.
                    // Neither remote flag changes.
                    if (!(pauseTextView.getVisibility() == View.VISIBLE)) {
                        callStateTextView.setVisibility(View.INVISIBLE);
                        pauseTextView.setVisibility(View.VISIBLE);
                        pauseTextView.setText(getResources().getString(R.string.disconnected));
                        System.out.println("Line on 202");
                    }
                } else if (!reconnecting) {
                    // Any other reason redraws the mute label from the two flags, the same way
                    // onNetworkQuality does for quality 1.
                    if (remoteAudioMuted && remoteVideoPaused) {
                        pauseTextView.setVisibility(View.GONE);
                        callStateTextView.setVisibility(View.VISIBLE);
                        callStateTextView.setText(getResources().getString(R.string.video_audio_muted));
                    } else if (remoteVideoPaused) {
                        pauseTextView.setVisibility(View.GONE);
                        callStateTextView.setVisibility(View.VISIBLE);
                        callStateTextView.setText(getResources().getString(R.string.video_paused));
                    } else if (remoteAudioMuted) {
                        pauseTextView.setVisibility(View.GONE);
                        callStateTextView.setVisibility(View.VISIBLE);
                        callStateTextView.setText(getResources().getString(R.string.audio_muted));
                    } else {
                        callStateTextView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public final void onUserStateChanged(final int uid, int state, final int reason) {
        // The base class sees the event before the UI update is posted.
        super.onUserStateChanged(uid, state, reason);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // In this callback reasons 5 and 6 set and clear remoteAudioMuted. The text still
                // depends on remoteVideoPaused for the combined label.
                if (reason == 5) {
                    if (!reconnecting) {
                        if (remoteVideoPaused) {
                            callStateTextView.setText(getResources().getString(R.string.video_audio_muted));
                        } else {
                            callStateTextView.setText(getResources().getString(R.string.audio_muted));
                        }
                        // The flag is set after the text is chosen, since the text depends only on
                        // remoteVideoPaused.
                        remoteAudioMuted = true;
                        if (pauseTextView.getVisibility() == View.INVISIBLE || pauseTextView.getVisibility() == View.GONE) {
                            pauseTextView.setVisibility(View.GONE);
                            callStateTextView.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (reason == 6) {
                    remoteAudioMuted = false;
                    if (remoteVideoPaused) {
                        pauseTextView.setVisibility(View.GONE);
                        callStateTextView.setVisibility(View.VISIBLE);
                        callStateTextView.setText(getResources().getString(R.string.video_paused));
                    } else {
                        // Hidden with INVISIBLE here, so the view keeps its layout space, whereas
                        // the other branches use GONE.
                        callStateTextView.setVisibility(View.INVISIBLE);
                    }
                } else if (reason == 7) {
                    if (!(pauseTextView.getVisibility() == View.VISIBLE)) {
                        callStateTextView.setVisibility(View.INVISIBLE);
                        pauseTextView.setVisibility(View.VISIBLE);
                        pauseTextView.setText(getResources().getString(R.string.disconnected));
                        System.out.println("Line on 635");
                    }
                } else if (!reconnecting) {
                    if (remoteAudioMuted && remoteVideoPaused) {
                        pauseTextView.setVisibility(View.GONE);
                        callStateTextView.setVisibility(View.VISIBLE);
                        callStateTextView.setText(getResources().getString(R.string.video_audio_muted));
                    } else if (remoteVideoPaused) {
                        pauseTextView.setVisibility(View.GONE);
                        callStateTextView.setVisibility(View.VISIBLE);
                        callStateTextView.setText(getResources().getString(R.string.video_paused));
                    } else if (remoteAudioMuted) {
                        pauseTextView.setVisibility(View.GONE);
                        callStateTextView.setVisibility(View.VISIBLE);
                        callStateTextView.setText(getResources().getString(R.string.audio_muted));
                    } else {
                        callStateTextView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    public final void onUserOffline(final int uid, final int reason) {
        // Events for any uid other than the call peer are ignored before anything is posted.
        if (uid != peerId) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reason 0 (the peer left) ends the call on this side: it leaves the channel,
                // passes the event to the base class, then finishes.
                if (reason == 0) {
                    if (uid != peerId) return;
                    leaveCallChannel("video");
                    // VideoActivity.super reaches the base class method from inside the anonymous
                    // Runnable, after the channel has been left.
                    VideoActivity.super.onUserOffline(uid, reason);
                    finish();
                } else {
                    // A non-zero reason shows disconnected unless reconnecting is already showing
                    // its own message.
                    if (!reconnecting) {
                        callStateTextView.setVisibility(View.INVISIBLE);
                        pauseTextView.setVisibility(View.VISIBLE);
                        pauseTextView.setText(getResources().getString(R.string.disconnected));
                        System.out.println("Line on 340");
                    }
                }
            }
        });
    }

    @Override
    public final void onLayoutReady() {
        // Adds statusBarHeight to the existing top margin rather than setting it, so each call
        // moves the local preview down by that amount again.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) localPreviewLayout.getLayoutParams();
        params.topMargin += statusBarHeight;
        localPreviewLayout.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        // Back mutes local video and finishes without calling endCall.
        getVideoCallEngine().muteLocalVideoStream(true);
        // When a chat screen is open, it is finished and started fresh with the match id parsed
        // from channelName. Integer.valueOf throws NumberFormatException if the rest of the name
        // is not digits.
        if (ChatConversationActivity.getInstance() != null) {
            ChatConversationActivity.getInstance().finish();
            Intent intent1 = new Intent(this, ChatConversationActivity.class);
            intent1.putExtra("matchId", Integer.valueOf(channelName.replace("channel_", "")));
            startActivity(intent1);
        }
        finish();
    }


    @Override
    public final void onUserJoined(final int uid, int elapsed) {
        if (uid != peerId) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The remote surface is created once, for the peer only; a repeat join adds
                // nothing.
                if (remotePreviewLayout.getChildCount() == 0) {
                    SurfaceView remoteSurfaceView = createCallVideoView(uid, false);
                    remotePreviewLayout.addView(remoteSurfaceView);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }


    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_call: {

                // The call ends only when online. Offline, a network failure message is shown and
                // the activity stays open.
                if (commonMethods.isOnline(this)) {
                    endCall(channelName, "video");
                    finish();
                } else {
                    commonMethods.showMessage(VideoActivity.this,
                            alertDialog, getResources().getString(R.string.network_failure));
                }
                break;
            }
            case R.id.btn_mute: {
                onLocalAudioMuteClicked(view);
                break;
            }
            case R.id.btn_switch_camera: {
                // The flag is kept in step with each switch so onDestroy can save it.
                cameraSwitched = !cameraSwitched;
                getVideoCallEngine().switchCamera();
                break;
            }
            case R.id.live_btn_mute_video: {
                videoMuted = !videoMuted;
                getVideoCallEngine().muteLocalVideoStream(videoMuted);
                // The muted icon is used when videoMuted is true, and the unmuted icon otherwise.
                int res = videoMuted ? R.drawable.btn_mute_video : R.drawable.btn_unmute_video;
                videoMuteButton.setImageResource(res);
                break;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Injection must happen before commonMethods and sessionManager are used below.
        AppController.getAppComponent().inject(this);
        final Window window = getWindow();
        // These window flags let the call show over the lock screen, turn the screen on and keep
        // it on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        alertDialog = commonMethods.getAlertDialog(VideoActivity.this);
        permissionDialog = commonMethods.getAlertDialogForPermission(VideoActivity.this);
        hideSystemUi();
        PushNotificationHandler.cancelAllNotifications(this);

        instance = VideoActivity.this;
        // local preview
        localPreviewLayout = findViewById(R.id.local_preview_layout);
        // remote preview
        remotePreviewLayout = findViewById(R.id.remote_preview_layout);
        // call pause text info
        pauseTextView = findViewById(R.id.tvvideoPause);
        callStateTextView = findViewById(R.id.tvcallstate);
        // mute buttons state.
        videoMuteButton = findViewById(R.id.live_btn_mute_video);
        audioMuteButton = findViewById(R.id.btn_mute);
        // The audio button starts activated, while its icon is set only on the restore path or on
        // the first toggle.
        audioMuteButton.setActivated(true);

        Intent intent = getIntent();
        channelName = intent.getStringExtra("key-calling-channel");
        try {
            // A peer extra such as user_7 gives 7. When the rest is not a number, the exception is
            // printed and peerId stays at 0.
            peerId = Integer.valueOf(intent.getStringExtra("key-calling-peer").replace("user_", ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        rtcToken = intent.getStringExtra("rtc_token");
        // The token is also stored in the session preferences under VideoRtcToken.
        sessionManager.prefs.edit().putString("VideoRtcToken", rtcToken).apply();
        // Video mode and the encoder are configured before the local view is created.
        setupVideoCallMode();
        applyVideoEncoderConfig();

        // local preview surface
        SurfaceView localSurfaceView = createCallVideoView(sessionManager.getUserId(), true);
        // Draws the local preview surface above the remote surface that shares the screen.
        localSurfaceView.setZOrderOnTop(true);
        localPreviewLayout.addView(localSurfaceView);


        // On the notification path, the remote view is created at once for peerId instead of
        // waiting for onUserJoined.
        if (getIntent().getBooleanExtra("fromnotification", false)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (remotePreviewLayout.getChildCount() == 0) {
                        SurfaceView remoteSurfaceView = createCallVideoView(peerId, false);
                        remotePreviewLayout.addView(remoteSurfaceView);
                    }
                }
            });
            // restore the local call state saved in onDestroy; nothing saved reads as all flags off
            SharedPreferences preferences = getSharedPreferences("calldatas", Context.MODE_PRIVATE);
            String data = preferences.getString("saved_call_datas", "{}");
            savedCallData = new Gson().fromJson(data, CallFlags.class);
            // Fields are read back with the same mapping onDestroy writes: micOn holds videoMuted,
            // cameraOn holds audioMuted and screenSharing holds cameraSwitched. Both methods must
            // change together.
            videoMuted = savedCallData.micOn;
            audioMuted = savedCallData.cameraOn;
            cameraSwitched = savedCallData.screenSharing;
            getVideoCallEngine().muteLocalVideoStream(videoMuted);
            int res = videoMuted ? R.drawable.btn_mute_video : R.drawable.btn_unmute_video;
            videoMuteButton.setImageResource(res);

            getVideoCallEngine().muteLocalAudioStream(audioMuted);
            int res1 = audioMuted ? R.drawable.btn_mute : R.drawable.btn_unmute;
            audioMuteButton.setImageResource(res1);

            // A saved odd switch count is replayed with one switch, so the same camera faces out
            // as before.
            if (savedCallData.screenSharing) {
                getVideoCallEngine().switchCamera();
            }
        }

        // Starts the call service with the answered and video arguments.
        commonMethods.startService(VideoActivity.this, "answered", "video");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves the local flags as JSON under saved_call_datas in calldatas preferences. Nothing
        // here clears them, so the next notification start reads the latest save.
        CallFlags flags = new CallFlags();
        flags.screenSharing = cameraSwitched;
        flags.micOn = videoMuted;
        flags.cameraOn = audioMuted;
        SharedPreferences sharedPreferences = getSharedPreferences("calldatas", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("saved_call_datas", new Gson().toJson(flags));
        editor.apply();
    }


    /**
     * Toggles local audio, applies it to the engine and swaps the icon. The btn_mute icon means
     * audio is muted.
     */
    public void onLocalAudioMuteClicked(View view) {
        audioMuted = !audioMuted;
        getVideoCallEngine().muteLocalAudioStream(audioMuted);
        int res = audioMuted ? R.drawable.btn_mute : R.drawable.btn_unmute;
        audioMuteButton.setImageResource(res);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        System.out.println("Never Ask again : ");
        // The request code is not checked. Any result with nothing denied joins the call.
        ArrayList<String> nonGrantedPermissions = appConfig.getDeniedPermissionsFromResults(permissions, grantResults);
        if (nonGrantedPermissions == null || nonGrantedPermissions.isEmpty()) {
            joinCallChannel(rtcToken, channelName, "video", sessionManager.getUserId());

        } else {
            // Records that permissions have been asked, then runs checkPermissions again for only
            // the denied ones. That either shows the rationale message or requests them again.
            appConfig.markFirstTimePermissionAsked();
            String nonGrantedPermissionArray[] = new String[nonGrantedPermissions.size()];
            nonGrantedPermissions.toArray(nonGrantedPermissionArray);
            checkPermissions(nonGrantedPermissionArray, "MicroPhone & Camera");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // System bars are hidden again, since they can reappear while the activity is in the
        // background.
        hideSystemUi();
        // Runs on every resume, so a user who grants permissions in settings and returns joins
        // here.
        checkPermissions(AppConfig.callPermissions, "MicroPhone & Camera");
        // When a saved state was restored and video is not muted now, only the local video stream
        // is unmuted here and the audio mute is left as it is. Otherwise both streams are set from
        // the current flags.
        if (savedCallData != null && !videoMuted) {
            getVideoCallEngine().muteLocalVideoStream(videoMuted);
        }else {
            getVideoCallEngine().muteLocalVideoStream(videoMuted);
            getVideoCallEngine().muteLocalAudioStream(audioMuted);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Marks the call screen as visible until onStop clears the flag.
        AppConfig.isCallVisible = true;
    }


}
