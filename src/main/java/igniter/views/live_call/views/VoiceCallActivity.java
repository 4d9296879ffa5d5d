/*
 * Runs one voice-call screen for either side of a call, picked by callRole (0 caller, 1 receiver,
 * default 1). onCreate reads the intent extras and takes one of two paths. On a fresh launch the
 * caller checks the peer's is_call attribute before sending the invitation, and the receiver rings
 * until accept or hang-up. On a launch from a notification whose callstatus is not ringing, it
 * rejoins the channel at once and restores the saved timer base and mute and speaker state. RTM
 * invitation callbacks clear the pending flags and close the screen, while RTC quality and
 * user-state callbacks swap the status texts, sharing muted, reconnecting, mutedNoticeShownFlag
 * and previousNetworkState.
 */
package igniter.views.live_call.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import igniter.views.chat.ChatConversationActivity;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity;
import igniter.views.live_call.call.CallManager;
import igniter.views.live_call.call.StreamingStarter;
import igniter.views.live_call.model.CallData;
import igniter.views.live_call.model.CallFlags;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmClient;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Engines, invitation helpers, showIncomingCall and ringtonePlayer come from BaseCallActivity. A
 * callRole other than 0 or 1 matches neither isCaller nor isReceiver, so every role branch below
 * is skipped for it.
 */
public class VoiceCallActivity extends BaseCallActivity {
    /**
     * These injected fields are filled by the AppController component inside onCreate, so none of
     * them may be used before that call.
     */
    @Inject
    SessionManager session;
    @Inject
    ImageUtils imageLoader;
    @Inject
    CommonMethods commonMethods;
    @Inject
    PermissionHelper permissionHelper;
    @Inject
    StreamingStarter streamingStarter;
    @Inject
    CallManager rtmHelper;
    @Inject
    ConfirmDialog customizeSettings;
    private CustomTextView callStatusText, callerNameText;
    Intent intent;
    private ImageView muteButton, speakerButton, callButton, backButton;
    private Chronometer chronometer;
    /**
     * muted mirrors the mute flag sent to the engine. busy comes from the peer's is_call attribute
     * and selects the busy tone. callChecked records that an is_call answer was handled.
     * reconnecting is set while the peer's network_state value stays the same between two quality
     * reports. mutedNoticeShownFlag records that the peer-muted text was shown outside a
     * reconnect, so it can be shown again later.
     */
    boolean muted, mutedNoticeShownFlag = false, busy, callChecked, reconnecting;
    private String remoteUserImage, remoteUserName;
    AlertDialog alertDialog;
    private ImageView userImage;
    private AppCompatImageView acceptCallButton,hangUpButton;
    /**
     * Each flag stays true while an invitation we sent or received is still unanswered. finishCall
     * reads them to decide whether there is still something to cancel or refuse.
     */
    private boolean speakerOn, outgoingPending, incomingPending;
    private RelativeLayout controlPanel, actionButtonLayout;
    private int callRole;
    /**
     * Raised by one on every uid 0 quality report. Its string form ("0", "1", "2"...) is handed to
     * CallManager.updateNetworkState, so the published value keeps changing while reports keep
     * arriving.
     */
    int eventCounter = 0;
    String connectionState = "", callingPeer, callingChannel, previousNetworkState, remoteName;
    private CallFlags callState;
    private String receiverRtcToken, senderRtcToken, localUserImage, localUserName, remoteUserId, savedRemoteName, savedRemoteImage;
    CustomTextView anotherCallText, reconnectionText, callStateText;
    /**
     * An elapsedRealtime-based timer start read from prefs when rejoining a call, so the
     * chronometer keeps counting from the earlier start.
     */
    private long chronometerBase;
    /**
     * Set to the most recently created activity in onCreate. Nothing in this class resets it, so
     * getInstance can return an activity that has already finished.
     */
    private static VoiceCallActivity instance;
    private BroadcastReceiver broadcastReceiver;
    private AlertDialog permissionDialog;

    /**
     * appVisible is a global flag that onStop clears again.
     */
    @Override
    public void onStart() {
        super.onStart();
        AppConfig.appVisible = true;
    }

    /**
     * Returns the started, looping player so startRingtone can keep it in ringtonePlayer for
     * stopRingtone to halt. MediaPlayer.create returns null when the resource can't be prepared,
     * and setLooping would then throw.
     */
    private MediaPlayer playTone(int ringTone) {
        MediaPlayer mp;
        mp = MediaPlayer.create(this, ringTone);
        mp.setLooping(true);
        mp.start();
        return mp;
    }

    /**
     * Bound to the mute button in onCreate. Each tap flips the flag, sends it to the engine and
     * shows btn_mute while muted.
     */
    public void onAudioMuteClicked(View view) {
        muted = !muted;
        getAudioRtcEngine().muteLocalAudioStream(muted);
        int res = muted ? R.drawable.btn_mute : R.drawable.btn_unmute;
        muteButton.setImageResource(res);
    }

    public static VoiceCallActivity getInstance() {
        return instance;
    }

    /**
     * Only the denied entries are re-checked. checkPermissions then either shows the
     * enable-permissions message or asks again with request code 150, and that new request lands
     * back in this method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        System.out.println("Never Ask again : ");
        ArrayList<String> denied = permissionHelper.getDeniedPermissionsFromResults(permissions, grantResults);
        if (denied == null || denied.isEmpty()) {
            System.out.println("PermissionGranted");
        } else {
            permissionHelper.markFirstTimePermissionAsked();
            String[] permissionResult = new String[denied.size()];
            denied.toArray(permissionResult);
            checkPermissions(permissionResult, "MicroPhone");
        }
    }

    /**
     * Returns at once when nothing is denied. When shouldShowRationale holds for the denied set,
     * only a message is shown, posted to the main looper. Otherwise the full permissions array
     * passed in is requested again, not just the denied subset.
     */
    private void checkPermissions(String[] permissions, String name) {
        ArrayList<String> denied = permissionHelper.getDeniedPermissions(this, permissions);
        if (denied == null || denied.isEmpty()) {
            System.out.println("PermissionGranted");
            return;
        }
        // check if 2nd time
        boolean isSecondTime = permissionHelper.shouldShowRationale(this, denied.toArray(new String[denied.size()]));

        if (isSecondTime) {
            new Handler(Looper.getMainLooper()).post(() -> commonMethods.showMessage(VoiceCallActivity.this, permissionDialog, getString(R.string.please_enable_permissions, name)));
        } else {
            ActivityCompat.requestPermissions(this, permissions, 150);
        }
    }

    /**
     * Busy wins over role: a busy caller hears the busy tone, a receiver hears basic_tones and a
     * caller who is not busy hears basic_ring. An unknown role plays nothing.
     */
    final void startRingtone() {
        if (busy)
            ringtonePlayer = playTone(R.raw.busy);
        else if (isReceiver())
            ringtonePlayer = playTone(R.raw.basic_tones);
        else if (isCaller())
            ringtonePlayer = playTone(R.raw.basic_ring);
    }

    final boolean isCaller() {
        return callRole == 0;
    }

    final boolean isReceiver() {
        return callRole == 1;
    }

    /**
     * The receiver takes the remote name and image from the key-user-details JSON extra. The
     * caller's invitation content in onCreate puts its own name and image under these same keys.
     * The caller uses the plain extras instead. The saved* copies go into the CallData stored at
     * the end of onCreate.
     */
    private void loadRemoteUserInfo() {
        if (isReceiver())
            try {
                // A null or malformed extra throws and is caught, which leaves the name and image
                // unset. If only remote_user_name is missing, the image is loaded first and
                // nothing after that line is assigned.
                JSONObject userDetails = new JSONObject(intent.getStringExtra("key-user-details"));
                imageLoader.loadImage(this, userImage, userDetails.getString("remote_user_image"));
                callerNameText.setText(userDetails.getString("remote_user_name"));
                remoteUserName = userDetails.getString("remote_user_name");
                savedRemoteName = userDetails.getString("remote_user_name");
                savedRemoteImage = userDetails.getString("remote_user_image");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        else if (isCaller()) {
            imageLoader.loadImage(this, userImage, remoteUserImage);
            callerNameText.setText(remoteName);
            remoteUserName = remoteName;
            savedRemoteName = remoteName;
            savedRemoteImage = remoteUserImage;
        }
    }

    /**
     * Only passes the new intent to super. The intent field and getIntent keep the values from
     * onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The microphone check runs on every resume, not just the first. The receiver registered
        // here is unregistered in onPause.
        checkPermissions(AppConfig.audioPermissions, "MicroPhone");
        // Both filters register the same receiver object, so the single unregister call in onPause
        // removes it for both actions.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("pushNotification"));
        // Posted notifications are cleared every time the screen comes back to the front.
        PushNotificationHandler.cancelAllNotifications(getApplicationContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Before answering, only the receiver sees the accept button, and the status text names the
     * call type for the receiver or shows calling for the caller.
     */
    private void updateCallStatus() {
        if (isReceiver()) {
            callStatusText.setText(getResources().getString(R.string.audio_app_call));
            acceptCallButton.setVisibility(View.VISIBLE);
        } else if (isCaller()) {
            callStatusText.setText(getResources().getString(R.string.calling));
            acceptCallButton.setVisibility(View.GONE);
        }
    }

    /**
     * The timer base is saved through the session, and the mute and speaker flags go as JSON into
     * calldatas. The notification-rejoin path of onCreate reads them back from there. The mute
     * flag is written into CallFlags.cameraOn, the field onCreate reads muted from.
     */
    @Override
    public void onStop() {
        super.onStop();
        AppConfig.appVisible = false;
        session.saveChronometerBase(chronometer.getBase());
        CallFlags data = new CallFlags();
        data.cameraOn = muted;
        data.speakerOn = speakerOn;
        SharedPreferences.Editor sharedPreferences = getSharedPreferences("calldatas", MODE_PRIVATE).edit();
        sharedPreferences.putString("saved_call_datas", new Gson().toJson(data));
        sharedPreferences.apply();
    }

    private void finishCall() {
        System.out.println("VoiceFinish = ");
        stopRingtone();
        // Clears the channel that onCreate stored in the session.
        session.setActiveChannel("");
        chronometer.stop();

        // Refuse or cancel the invitation that is still pending
        if (isReceiver() && incomingPending && getLiveCallConfig().remoteInvitation != null)
            refuseIncomingCall(getLiveCallConfig().remoteInvitation);
        else if (isCaller() && outgoingPending && getLiveCallConfig().localInvitation != null)
            cancelOutgoingCall();

        finish();
    }

    /**
     * If a chat screen exists, it is replaced by a fresh one for this match: "channel_17" gives
     * matchId 17. Either way this screen finishes without the finishCall or hangUp steps, and a
     * channel without the numeric suffix makes Integer.valueOf throw.
     */
    @Override
    public void onBackPressed() {
        if (ChatConversationActivity.getInstance() != null) {
            ChatConversationActivity.getInstance().finish();
            Intent conversationIntent = new Intent(this, ChatConversationActivity.class);
            conversationIntent.putExtra("matchId", Integer.valueOf(callingChannel.replace("channel_", "")));
            startActivity(conversationIntent);
        }
        finish();
    }

    @Override
    public final void onLayoutReady() {
        // Receivers get accept and hang-up at both sides; callers get a centered hang-up button
        if (isReceiver()) {
            RelativeLayout layout = findViewById(R.id.action_button_layout);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            // Both sides are inset by a sixth of the screen width. On a 1080 px screen that is 180
            // px per side, leaving 720 px between the hang-up and accept buttons.
            layoutParams.rightMargin = layoutParams.leftMargin = displayMetrics.widthPixels / 6;
            layout.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams acceptParams = (RelativeLayout.LayoutParams) acceptCallButton.getLayoutParams();
            acceptParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            acceptCallButton.setLayoutParams(acceptParams);
            RelativeLayout.LayoutParams hangUpParams = (RelativeLayout.LayoutParams) hangUpButton.getLayoutParams();
            hangUpParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            hangUpButton.setLayoutParams(hangUpParams);
        } else if (isCaller()) {
            RelativeLayout layout = findViewById(R.id.action_button_layout);
            layout.setLayoutParams((RelativeLayout.LayoutParams) layout.getLayoutParams());
            RelativeLayout.LayoutParams hangUpParams = (RelativeLayout.LayoutParams) hangUpButton.getLayoutParams();
            hangUpParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            hangUpButton.setLayoutParams(hangUpParams);
        }
    }

    /**
     * Ignores any uid other than the peer's number taken from callingPeer, so "user_42" matches
     * only uid 42.
     */
    @Override
    public final void onUserJoined(int uid, int elapsed) {
        if (uid != Integer.valueOf(callingPeer.replace("user_", ""))) {
            return;
        }
        runOnUiThread(() -> {
        });
    }

    @Override
    public final void onLocalInvitationCanceled(LocalInvitation localInvitation) {
        super.onLocalInvitationCanceled(localInvitation);
        outgoingPending = false;
        finishCall();
    }

    /**
     * Unlike the cancel and refuse callbacks, this stops the tone and finishes directly. The
     * active channel and the chronometer are left as they are.
     */
    @Override
    public final void onLocalInvitationFailed(LocalInvitation localInvitation, int errorCode) {
        super.onLocalInvitationFailed(localInvitation, errorCode);
        outgoingPending = false;
        stopRingtone();
        finish();
    }

    @Override
    public final void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
        System.out.println("Robin = " + response);
        super.onLocalInvitationRefused(localInvitation, response);
        outgoingPending = false;
        finishCall();
    }

    /**
     * Only stops ringing. The screen stays open and nothing in this method joins the channel.
     */
    @Override
    public final void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
        super.onLocalInvitationAccepted(localInvitation, response);
        outgoingPending = false;
        stopRingtone();
    }

    /**
     * Does not call super. It hands the invitation to showIncomingCall on the UI thread.
     */
    @Override
    public final void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
        runOnUiThread(() -> showIncomingCall(remoteInvitation));
    }

    @Override
    public final void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
        super.onRemoteInvitationAccepted(remoteInvitation);
        incomingPending = false;
        stopRingtone();
    }

    @Override
    public final void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
        super.onRemoteInvitationRefused(remoteInvitation);
        System.out.println("onRemoteInvitationRefused = " + remoteInvitation.getContent());
        incomingPending = false;
        finishCall();
    }

    /**
     * The caller withdrew the call. With incomingPending already false, finishCall closes the
     * screen without refusing anything.
     */
    @Override
    public final void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        super.onRemoteInvitationCanceled(remoteInvitation);
        System.out.println("remoteInvitation " + remoteInvitation.getContent());
        incomingPending = false;
        finishCall();
    }

    /**
     * The flag is cleared before super runs. The screen stays open with only the tone stopped.
     */
    @Override
    public final void onRemoteInvitationFailed(RemoteInvitation remoteInvitation, int errorCode) {
        incomingPending = false;
        super.onRemoteInvitationFailed(remoteInvitation, errorCode);
        stopRingtone();
    }

    /**
     * A nonzero reason shows the disconnected text unless a reconnect notice is already showing.
     * Reason 0 for the peer leaves the audio channel, runs the base handler and then hangUp.
     * Reason 0 for any other uid is ignored.
     */
    @Override
    public final void onUserOffline(int uid, int reason) {
        runOnUiThread(() -> {
            if (reason != 0) {
                if (!reconnecting) {
                    callStateText.setVisibility(View.INVISIBLE);
                    reconnectionText.setVisibility(View.VISIBLE);
                    reconnectionText.setText(getResources().getString(R.string.disconnected));
                }
            } else {
                if (uid != Integer.valueOf(callingPeer.replace("user_", ""))) {
                    return;
                }
                leaveCallChannel("audio");
                System.out.println("onUserOffline Voice");
                VoiceCallActivity.super.onUserOffline(uid, reason);
                hangUp();
            }
        });
    }

    @Override
    public final void onCallEnded() {
        super.onCallEnded();
        System.out.println("onConnectionLost = ");
    }

    @Override
    public final void onRtcStats(IRtcEngineEventHandler.RtcStats rtcStats) {
        super.onRtcStats(rtcStats);

        System.out.println("rxPacketLossRate " + rtcStats.rxPacketLossRate);
        System.out.println("txPacketLossRate " + rtcStats.txPacketLossRate);
        System.out.println("lastmileDelay " + rtcStats.lastmileDelay);
        System.out.println("rxKBitRate " + rtcStats.rxKBitRate);
        System.out.println("txKBitRate " + rtcStats.txKBitRate);
        System.out.println("rxBytes " + rtcStats.rxBytes);
    }

    @Override
    public final void onNetworkState(int state, int reason) {
        super.onNetworkState(state, reason);

        System.out.println("status = " + state);
        System.out.println("reason = " + reason);
    }

    /**
     * Runs on every quality report. The uid 0 branch publishes the counter. Any other uid fetches
     * the peer's attributes and compares network_state with the previous value. After that, the tx
     * and rx quality codes pick the status text shown.
     */
    @Override
    public final void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        super.onNetworkQuality(uid, txQuality, rxQuality);

        runOnUiThread(() -> {
            System.out.println("uid = " + uid);
            if (uid == 0) {
                CallManager.updateNetworkState(String.valueOf(eventCounter++));
            } else {
                // An unchanged network_state between two reports is treated as the peer
                // reconnecting. With previous "7" and fetched "7", the reconnecting text shows.
                // With fetched "8", the reconnecting flag is cleared, "8" is stored and the
                // reconnection text is hidden.
                CallManager.getRtmClient().getUserAttributes(callingPeer, new ResultCallback<List<RtmAttribute>>() {
                    @Override
                    public void onSuccess(List<RtmAttribute> rtmAttributes) {
                        for (int i = 0; i < rtmAttributes.size(); i++) {
                            if (rtmAttributes.get(i).getKey().equalsIgnoreCase("network_state")) {
                                System.out.println("previousNetWorkState " + previousNetworkState);
                                System.out.println("rtmAttributes.get(i).getValue() " + rtmAttributes.get(i).getValue());
                                // The first value ever seen is only stored. The comparison starts
                                // with the next report.
                                if (previousNetworkState != null && !TextUtils.isEmpty(previousNetworkState)) {
                                    if (previousNetworkState.equalsIgnoreCase(rtmAttributes.get(i).getValue())) {
                                        //Reconnecting
                                        VoiceCallActivity.this.runOnUiThread(() -> {
                                            callStateText.setVisibility(View.INVISIBLE);
                                            reconnectionText.setVisibility(View.VISIBLE);
                                            reconnecting = true;
                                            reconnectionText.setText(getResources().getString(R.string.reconnecting_call));
                                        });
                                    } else {
                                        final int index = i;
                                        VoiceCallActivity.this.runOnUiThread(() -> {
                                            reconnecting = false;
                                            previousNetworkState = rtmAttributes.get(index).getValue();
                                            reconnectionText.setVisibility(View.INVISIBLE);
                                            // The peer-muted notice comes back only if it was
                                            // shown before and is hidden now.
                                            if (mutedNoticeShownFlag &&
                                                    (callStateText.getVisibility() == View.INVISIBLE
                                                            || callStateText.getVisibility() == View.GONE)) {
                                                callStateText.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }
                                } else {
                                    previousNetworkState = rtmAttributes.get(i).getValue();
                                }
                                // Only the first network_state key in the list is used.
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {

                    }
                });
            }

            // The tests run in this order and the first match wins. For example, tx 1 with rx 5
            // shows poor connection, because the 5 test comes before the 1 test. A 0 while muted
            // changes nothing. Values such as tx 2 and rx 3 match no test and leave the texts as
            // they were.
            if (txQuality == 0 || rxQuality == 0) {
                if (!muted) {
                    callStateText.setVisibility(View.INVISIBLE);
                    reconnectionText.setVisibility(View.VISIBLE);
                    reconnectionText.setText(getResources().getString(R.string.reconnecting_call));
                }
            } else if (txQuality == 5 || rxQuality == 5) {
                callStateText.setVisibility(View.INVISIBLE);
                reconnectionText.setVisibility(View.VISIBLE);
                reconnectionText.setText(getResources().getString(R.string.poor_connect));
            } else if (txQuality == 6 || rxQuality == 6) {
                callStateText.setVisibility(View.INVISIBLE);
                reconnectionText.setVisibility(View.VISIBLE);
                reconnectionText.setText(getResources().getString(R.string.disconnected));
            } else if (txQuality == 1 || rxQuality == 1) {
                if (connectionState.equalsIgnoreCase("Connecting")) {
                    callStateText.setVisibility(View.INVISIBLE);
                    reconnectionText.setText(getResources().getString(R.string.reconnecting_call));
                    reconnectionText.setVisibility(View.VISIBLE);
                } else {
                    // Brings back the peer-muted text, hiding the reconnection text, only when
                    // that notice was shown, is hidden now and no reconnect is in progress.
                    if (mutedNoticeShownFlag &&
                            (callStateText.getVisibility() == View.INVISIBLE
                                    || callStateText.getVisibility() == View.GONE) && !reconnecting) {
                        callStateText.setVisibility(View.VISIBLE);
                        reconnectionText.setVisibility(View.INVISIBLE);
                    }

                }
            }
        });
    }

    /**
     * Reason 5 sets the peer-muted text for remoteUserName and shows it unless the reconnection
     * text is visible. Reason 6 hides it with INVISIBLE and any other reason with GONE. The
     * restore checks in onNetworkQuality treat both as hidden.
     */
    @Override
    public final void onUserStateChanged(int uid, int state, int reason) {
        super.onUserStateChanged(uid, state, reason);
        runOnUiThread(() -> {
            if (reason == 5) {
                callStateText.setText(getResources().getString(R.string.muted, remoteUserName));
                if (reconnectionText.getVisibility() == View.INVISIBLE || reconnectionText.getVisibility() == View.GONE)
                    callStateText.setVisibility(View.VISIBLE);
                if (!reconnecting) {
                    mutedNoticeShownFlag = true;
                }
            } else if (reason == 6) {
                mutedNoticeShownFlag = false;
                callStateText.setVisibility(View.INVISIBLE);
            } else {
                callStateText.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public final RtmClient getRtmClient() {
        // The new CallManager is thrown away at once, so only its constructor's side effects
        // matter before the static client is read.
        new CallManager();
        return CallManager.getRtmClient();
    }

    /**
     * The engine is set to speaker off and the current mute flag, with video muted both ways. It
     * then joins the channel, switches the UI to the in-call panel, stops ringing and tells the
     * service the call was answered.
     */
    public final void startVoiceCall(String channelId, String rtcToken) {
        getAudioRtcEngine().setAudioProfile(5, 4);
        getAudioRtcEngine().setDefaultAudioRoutetoSpeakerphone(false);
        getAudioRtcEngine().setEnableSpeakerphone(false);
        getAudioRtcEngine().muteLocalAudioStream(muted);
        getAudioRtcEngine().muteLocalVideoStream(true);
        getAudioRtcEngine().muteAllRemoteVideoStreams(true);
        AppConfig.inCall = true;
        joinCallChannel(rtcToken, channelId, "audio", session.getUserId());
        runOnUiThread(() -> {
            callStatusText.setVisibility(View.GONE);
            actionButtonLayout.setVisibility(View.GONE);
            controlPanel.setVisibility(View.VISIBLE);
            chronometer.setVisibility(View.VISIBLE);
            chronometer.setFormat(" %s");
            // A fresh launch or a notification still ringing starts the timer now. A rejoin reuses
            // the saved base, so a base of 100000 read at an elapsedRealtime of 160000 shows
            // 01:00. A notification launch must carry callstatus, because a null value throws
            // here.
            if (!intent.getBooleanExtra("fromnotification", false)) {
                chronometer.setBase(SystemClock.elapsedRealtime());
            } else {
                if (getIntent().getStringExtra("callstatus").equalsIgnoreCase("ringing"))
                    chronometer.setBase(SystemClock.elapsedRealtime());
                else
                    chronometer.setBase(chronometerBase);
            }
            chronometer.start();
        });
        stopRingtone();
        commonMethods.startService(this, "answered", "audio");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_call);
        // Must come before the session call below, since injection is what fills session and the
        // other injected fields.
        AppController.getAppComponent().inject(this);
        session.setInCall(true);
        Window window = this.getWindow();
        // These flags let the call screen show over the lock screen and wake the display.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        alertDialog = commonMethods.getAlertDialog(this);
        permissionDialog = commonMethods.getAlertDialogForPermission(this);
        instance = this;
        intent = getIntent();

        // get views
        callStatusText = findViewById(R.id.call_status);
        callerNameText = findViewById(R.id.caller_name);
        chronometer = findViewById(R.id.chronometer);
        userImage = findViewById(R.id.ivuserImage);
        hangUpButton = findViewById(R.id.hang_up_btn);
        acceptCallButton = findViewById(R.id.accept_call_btn);
        anotherCallText = findViewById(R.id.tvuseranothercall);
        reconnectionText = findViewById(R.id.tvreconnection);
        callStateText = findViewById(R.id.tvcallstate);
        backButton = findViewById(R.id.iv_back);
        controlPanel = findViewById(R.id.control_panel);
        actionButtonLayout = findViewById(R.id.action_button_layout);
        callButton = findViewById(R.id.btn_call);
        speakerButton = findViewById(R.id.btn_speaker);
        muteButton = findViewById(R.id.btn_mute);

        callingChannel = intent.getStringExtra("key-calling-channel");
        callingPeer = intent.getStringExtra("key-calling-peer");
        // With no role extra the screen acts as the receiver.
        callRole = intent.getIntExtra("key-calling-role", 1);
        session.setActiveChannel(callingChannel);

        senderRtcToken = intent.getStringExtra("sender_rtctoken");
        receiverRtcToken = intent.getStringExtra("receiver_rtc_token");
        localUserImage = intent.getStringExtra("local_user_image");
        localUserName = intent.getStringExtra("local_user_name");
        remoteUserImage = intent.getStringExtra("remote_user_image");
        remoteName = intent.getStringExtra("remote_user_name");
        remoteUserId = intent.getStringExtra("remote_user_id");

        // Hidden until startVoiceCall() shows it after the join.
        controlPanel.setVisibility(View.GONE);

        // The in-call hang-up ends the call for the channel and then closes through hangUp. When
        // offline it shows a network message and the call stays up.
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commonMethods.isOnline(VoiceCallActivity.this)) {
                    endCall(callingChannel, "audio");
                    hangUp();
                } else {
                    commonMethods.showMessage(VoiceCallActivity.this, alertDialog, getResources().getString(R.string.network_failure));
                }
            }
        });

        muteButton.setOnClickListener(this::onAudioMuteClicked);
        speakerButton.setOnClickListener(this::onSpeakerClicked);

        // The pre-answer hang-up: the caller cancels its invitation and the receiver refuses the
        // one it got. When offline nothing is sent and the screen stays.
        hangUpButton.setOnClickListener(v -> {
            if (commonMethods.isOnline(VoiceCallActivity.this)) {
                commonMethods.stopService(this);
                commonMethods.clearCallStorageDatas(getBaseContext(), AppConfig.callDataKey);
                if (isCaller()) {
                    cancelOutgoingCall();
                } else if (isReceiver()) {
                    refuseIncomingCall(getLiveCallConfig().remoteInvitation);
                }
                stopRingtone();
                finish();
            } else {
                commonMethods.showMessage(VoiceCallActivity.this, alertDialog, getResources().getString(R.string.network_failure));
            }
        });


        acceptCallButton.setOnClickListener(v -> {

            if (commonMethods.isOnline(VoiceCallActivity.this)) {
                acceptIncomingCall(getLiveCallConfig().remoteInvitation);
            } else {
                commonMethods.showMessage(VoiceCallActivity.this, alertDialog, getResources().getString(R.string.network_failure));
            }

        });

        backButton.setOnClickListener(v -> onBackPressed());

        // registrationComplete subscribes to the global topic. For pushNotification, only an audio
        // start_call payload read from the session clears notifications. Missing keys throw
        // JSONException, which is caught and logged.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                } else if (intent.getAction().equals("pushNotification")) {
                    String message = session.getPushPayload();
                    try {
                        JSONObject payload = new JSONObject(message);
                        if (payload.getJSONObject("custom").getJSONObject("status").has("category")) {
                            if (payload.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("call_type").equalsIgnoreCase("audio")) {
                                if (payload.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("call_status").equalsIgnoreCase("start_call")) {
                                    PushNotificationHandler.cancelAllNotifications(VoiceCallActivity.this);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        PushNotificationHandler.cancelAllNotifications(this);
        // A normal launch, not from a notification, where ringing begins.
        if (!getIntent().getBooleanExtra("fromnotification", false)) {
            updateCallStatus();
            loadRemoteUserInfo();

            if (isCaller()) {
                // The caller's own name and image go under the remote_* keys, because on the other
                // device this caller is the remote side.
                JSONObject callDetails = new JSONObject();
                try {
                    callDetails.put("remote_user_name", localUserName);
                    callDetails.put("remote_user_image", localUserImage);
                    callDetails.put("call_type", "audio");
                    callDetails.put("sender_rtctoken", senderRtcToken);
                    callDetails.put("receiver_rtctoken", receiverRtcToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new CallManager();
                CallManager.getRtmClient().getUserAttributes(callingPeer, new ResultCallback<List<RtmAttribute>>() {
                    @Override
                    public void onSuccess(List<RtmAttribute> rtmAttributes) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A list with is_call=no leads to an invitation. is_call=yes shows
                                // the another-call text and plays the busy tone with no
                                // invitation. An empty list also invites. A list with no is_call
                                // key leaves callChecked false, and the block below then invites.
                                if (rtmAttributes.size() > 0) {
                                    for (int i = 0; i < rtmAttributes.size(); i++) {
                                        if (rtmAttributes.get(i).getKey().equalsIgnoreCase("is_call")
                                                && rtmAttributes.get(i).getValue().equalsIgnoreCase("no")) {
                                            busy = false;
                                            callChecked = true;
                                            sendCallInvitation(callDetails, callingPeer, callingChannel);
                                            startRingtone();
                                            break;
                                        } else if (rtmAttributes.get(i).getKey().equalsIgnoreCase("is_call")
                                                && rtmAttributes.get(i).getValue().equalsIgnoreCase("yes")) {
                                            busy = true;
                                            callChecked = true;
                                            anotherCallText.setVisibility(View.VISIBLE);
                                            anotherCallText.setText(getResources().getString(R.string.another_call, remoteName));
                                            startRingtone();
                                        }
                                    }
                                } else {
                                    busy = false;
                                    callChecked = true;
                                    sendCallInvitation(callDetails, callingPeer, callingChannel);
                                    startRingtone();
                                }
                                if (!callChecked) {
                                    busy = false;
                                    sendCallInvitation(callDetails, callingPeer, callingChannel);
                                    startRingtone();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        System.out.println("errorInfo.getErrorDescription() = " + errorInfo.getErrorDescription());
                        // Only error code 6 still sends the invitation. Any other failure sends
                        // nothing and plays no tone.
                        if (errorInfo.getErrorCode() == 6) {
                            busy = false;
                            sendCallInvitation(callDetails, callingPeer, callingChannel);
                            startRingtone();
                        }
                    }
                });
                // Set right after the request is made, before its callback answers, so the busy
                // case is also marked pending.
                outgoingPending = true;
            } else if (isReceiver()) {
                incomingPending = true;
                startRingtone();
            }
            commonMethods.startService(this, "ringing", "audio");
        } else {
            // A ringing notification launch only fills the UI. Neither the tone nor
            // incomingPending is set in this path.
            if (getIntent().getStringExtra("callstatus").equalsIgnoreCase("ringing")) {
                updateCallStatus();
                loadRemoteUserInfo();
            } else {
                loadRemoteUserInfo();
                SharedPreferences preferences = session.prefs;
                // Must be read before startVoiceCall() below, whose UI block uses chronometerBase;
                // called on the main thread, runOnUiThread runs that block at once. Defaults to 0
                // when nothing is stored.
                chronometerBase = preferences.getLong("VoiceCallChronometer", 0);

                String rtcToken = null;
                // Role 0 joins with the sender token and any other role with the receiver token.
                if (callRole == 0) {
                    rtcToken = senderRtcToken;
                } else rtcToken = receiverRtcToken;
                acceptCallButton.setVisibility(View.GONE);
                // startVoiceCall() applies the current defaults, unmuted and speaker off; the saved
                // mute and speaker state is applied over them in the lines below.
                startVoiceCall(callingChannel, rtcToken);
                SharedPreferences callDatas = getSharedPreferences("calldatas", Context.MODE_PRIVATE);
                // Nothing saved yet reads as every flag off.
                String callDataResult = callDatas.getString("saved_call_datas", "{}");
                callState = new Gson().fromJson(callDataResult, CallFlags.class);

                muted = callState.cameraOn;
                speakerOn = callState.speakerOn;
                // The speaker setting is applied both as the current route and as the default
                // route, as onSpeakerClicked does.
                getAudioRtcEngine().setEnableSpeakerphone(speakerOn);
                getAudioRtcEngine().setDefaultAudioRoutetoSpeakerphone(speakerOn);

                int res = speakerOn ? R.drawable.btn_unspecker : R.drawable.btn_speaker;
                speakerButton.setImageResource(res);
                getAudioRtcEngine().muteLocalAudioStream(muted);

                int resS = muted ? R.drawable.btn_mute : R.drawable.btn_unmute;
                muteButton.setImageResource(resS);

                // A stored screenSharing flag switches the video engine's camera.
                if (callState.screenSharing)
                    getVideoCallEngine().switchCamera();
            }
        }

        // Runs on every path. It stores the call's ids, tokens and the remote name and image set
        // by loadRemoteUserInfo as JSON under voicecall.
        CallData data = new CallData();
        data.callingChannel = callingChannel;
        data.callingPeer = callingPeer;
        data.callRole = callRole;
        data.senderRtcToken = senderRtcToken;
        data.receiverRtcToken = receiverRtcToken;
        data.localUserImage = localUserImage;
        data.localUserName = localUserName;
        data.userDetails = intent.getStringExtra("key-user-details");
        data.remoteUserImage = savedRemoteImage;
        data.remoteUserName = savedRemoteName;
        SharedPreferences.Editor sharedPreferences = getSharedPreferences("voicecall", MODE_PRIVATE).edit();
        sharedPreferences.putString("saved_voice_datas", new Gson().toJson(data));
        sharedPreferences.apply();
    }

    /**
     * A receiver already removed in onPause is simply not found by LocalBroadcastManager here, so
     * the second unregister does nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Stops the tone and timer, clears the active channel, stops the service and clears the stored
     * call data, then finishes. Leaving the RTC channel is done by the callers that need it:
     * onUserOffline calls leaveCallChannel and the call button calls endCall first.
     */
    public final void hangUp() {
        stopRingtone();
        session.setActiveChannel("");
        chronometer.stop();
        commonMethods.stopService(this);
        commonMethods.clearCallStorageDatas(this, AppConfig.callDataKey);
        finish();
    }

    /**
     * Each tap sets both the current and the default route, so later routing keeps the choice.
     * btn_unspecker is shown while the speaker is on.
     */
    public void onSpeakerClicked(View view) {
        speakerOn = !speakerOn;
        getAudioRtcEngine().setEnableSpeakerphone(speakerOn);
        getAudioRtcEngine().setDefaultAudioRoutetoSpeakerphone(speakerOn);
        int res = speakerOn ? R.drawable.btn_unspecker : R.drawable.btn_speaker;
        speakerButton.setImageResource(res);
    }
}
