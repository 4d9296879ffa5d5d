/*
 * Drives the signalling side of one-to-one audio and video calls. It sends, cancels, accepts and
 * refuses call invitations through an RTM call manager. It reacts to each invitation callback by
 * stopping the ringtone, clearing the invitation kept in the shared live-call config, stopping the
 * call service, wiping stored call data and, in most cases, sending a status notice through
 * callNotifier. Each invitation's content is a JSON string: call_type chooses between the video
 * screen and the voice-call path, and sender_rtctoken or receiver_rtctoken supplies the media
 * token for the caller or the callee. onCreate must inject the helpers and obtain the call manager
 * before the public call methods or callbacks are used.
 */
package igniter.views.live_call.base;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.trioangle.igniter.R;

import igniter.configs.AppConfig;
import igniter.configs.AppController;
import igniter.utils.CommonMethods;
import igniter.views.live_call.call.CallManager;
import igniter.views.live_call.call.CallStarter;
import igniter.views.live_call.call.StreamingStarter;
import igniter.views.live_call.views.VideoActivity;
import igniter.views.live_call.views.VideoCallActivity;
import igniter.views.live_call.views.VoiceCallActivity;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseCallActivity extends BaseRtcActivity implements ResultCallback, RtmChannelListener {

    private static final String TAG = "b";
    /**
     * Set once in onCreate by initRtmManager; acceptIncomingCall, refuseIncomingCall and
     * cancelOutgoingCall check it for null before use.
     */
    protected RtmCallManager rtmCallManager;
    /**
     * Package-private so the generated injector in this package can assign it during onCreate's
     * inject call; used to stop the call service and wipe stored call data.
     */
    CommonMethods commonMethods;

    /**
     * Sends status notices (start_call, accept, decline, cancel, end_call) keyed by the channel
     * name with its channel_ prefix removed, so channel_42 is sent as 42.
     */
    StreamingStarter callNotifier;
    /**
     * Static so any call screen can stop the shared ringtone; stopRingtone releases it and sets it
     * back to null.
     */
    public static MediaPlayer ringtonePlayer;


    //Todo get RTC token from message content
    private static String getRtcToken(String callDetails, String valueFor) {
        // Returns sender_rtctoken when valueFor is "local" in any letter case and
        // receiver_rtctoken for any other value; content that is not JSON or lacks the key yields
        // an empty string.
        try {
            JSONObject pp = new JSONObject(callDetails);
            if (valueFor.equalsIgnoreCase("local"))
                return pp.getString("sender_rtctoken");
            else
                return pp.getString("receiver_rtctoken");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    //Todo for start the video call
    private void startVideoCall(String channel, String callerId, String rtcToken) {
        // Opens VideoActivity with the channel, peer id and token, then finishes this screen so it
        // is removed from the back stack.
        stopRingtone();
        Intent intent = new Intent(BaseCallActivity.this, VideoActivity.class);
        intent.putExtra("key-calling-channel", channel);
        intent.putExtra("key-calling-peer", callerId);
        intent.putExtra("rtc_token", rtcToken);
        startActivity(intent);
        finish();
    }

    //Todo get call type
    private static String getCallType(String callDetails) {
        // Content that is not JSON or has no call_type yields an empty string, which matches
        // neither "video" nor "audio" in the callers, so no call path is taken.
        try {
            JSONObject pp = new JSONObject(callDetails);
            return pp.getString("call_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because commonMethods and callNotifier stay null until it
        // runs and every callback below uses them.
        AppController.getAppComponent().inject(this);
        // A process started cold (from a notification) has not run the start's common-data step,
        // which creates the call client.
        if (CallManager.getRtmClient() == null) {
            new CallStarter().fetchCommonData(this, true, false, true);
        }
        // Runs after the client check above, since the call manager is read from that client.
        initRtmManager();
    }

    /**
     * These result and channel callbacks are left empty: accept, refuse and cancel calls report
     * here with this activity as their callback, so their outcomes are not acted on directly.
     */
    @Override
    public void onSuccess(Object responseInfo) {
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
    }

    @Override
    public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
    }

    @Override
    public void onMemberJoined(RtmChannelMember member) {
    }

    @Override
    public void onMemberLeft(RtmChannelMember member) {
    }

    @Override
    public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {
    }

    @Override
    public void onMemberCountUpdated(int count) {
    }

    @Override
    public void onNetworkState(int state, int reason) {
        super.onNetworkState(state, reason);
    }

    /**
     * The outgoing invitation was withdrawn. A cancel notice is posted to the UI thread, while the
     * service stop and storage wipe below run on the callback's own thread and may finish first.
     */
    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
        super.onLocalInvitationCanceled(localInvitation);
        stopRingtone();
        getLiveCallConfig().remoteInvitation = null;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callNotifier.startStreaming(BaseCallActivity.this, localInvitation.getChannelId().replace("channel_", ""), "cancel", getCallType(localInvitation.getContent()));
            }
        });
        commonMethods.stopService(BaseCallActivity.this);
        commonMethods.clearCallStorageDatas(getBaseContext(), AppConfig.callStorageKey);
    }


    /**
     * Handled exactly like a cancel, including the cancel notice; sendCallInvitation also routes a
     * send failure here.
     */
    @Override
    public void onLocalInvitationFailed(LocalInvitation localInvitation, int errorCode) {
        super.onLocalInvitationFailed(localInvitation, errorCode);
        stopRingtone();
        getLiveCallConfig().remoteInvitation = null;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callNotifier.startStreaming(BaseCallActivity.this, localInvitation.getChannelId().replace("channel_", ""), "cancel", getCallType(localInvitation.getContent()));
            }
        });
        commonMethods.stopService(BaseCallActivity.this);
        commonMethods.clearCallStorageDatas(getBaseContext(), AppConfig.callStorageKey);
    }

    /**
     * The callee accepted, so the caller joins with sender_rtctoken. Video opens VideoActivity and
     * finishes this screen, audio passes the channel and token to VoiceCallActivity.getInstance(),
     * and any other type does nothing. No notice is sent from this side.
     */
    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
        Log.i("BaseActivity", "onLocalInvitationAccepted by peer:" + localInvitation.getCalleeId());
        if (getCallType(localInvitation.getContent()).equalsIgnoreCase("video")) {
            stopRingtone();
            startVideoCall(localInvitation.getChannelId(), localInvitation.getCalleeId(), getRtcToken(localInvitation.getContent(), "local"));
        } else if (getCallType(localInvitation.getContent()).equalsIgnoreCase("audio")) {
            stopRingtone();
            VoiceCallActivity.getInstance().startVoiceCall(localInvitation.getChannelId(), getRtcToken(localInvitation.getContent(), "local"));
        }
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
        super.onRemoteInvitationReceived(remoteInvitation);
        //Todo open call screen on UI thread
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showIncomingCall(remoteInvitation);
            }
        });
    }

    /**
     * An incoming invitation failed. Besides the usual clean-up, this cancels any stored outgoing
     * invitation, leaves the media channel matching the invitation's call type and closes this
     * screen; content without call_type leaves no channel.
     */
    @Override
    public void onRemoteInvitationFailed(RemoteInvitation remoteInvitation, int errorCode) {
        super.onRemoteInvitationFailed(remoteInvitation, errorCode);
        Log.w("BaseActivity", "onRemoteInvitationFailure:" + errorCode);
        stopRingtone();
        getLiveCallConfig().remoteInvitation = null;
        commonMethods.stopService(BaseCallActivity.this);
        commonMethods.clearCallStorageDatas(getBaseContext(), AppConfig.callStorageKey);
        cancelOutgoingCall();
        leaveCallChannel(getCallType(remoteInvitation.getContent()));
        finish();
    }


    @Override
    public void onCallEnded() {

    }

    //Todo dialer user to call the user
    public final void sendCallInvitation(final JSONObject callPerson, String calleeId, final String channelName) {
        // callPerson becomes the invitation content, so it must carry call_type and both token
        // keys that the accept handlers read later.
        LocalInvitation localInvitation = rtmCallManager.createLocalInvitation(calleeId);
        localInvitation.setContent(callPerson.toString());
        localInvitation.setChannelId(channelName);
        rtmCallManager.sendLocalInvitation(localInvitation, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                BaseCallActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A missing call_type throws here, and the start_call notice is then
                            // skipped.
                            callNotifier.startStreaming(BaseCallActivity.this, channelName.replace("channel_", ""), "start_call", callPerson.getString("call_type"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                System.out.println("aVoid.toString() = ");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                System.out.println("errorInfo.getErrorDescription() = " + errorInfo.getErrorDescription());
                // An invitation that could not be sent ends the call as a failed one does.
                BaseCallActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first so cancelOutgoingCall no longer targets this invitation,
                        // which is then handled as a failed one and sends a cancel notice.
                        getLiveCallConfig().localInvitation = null;
                        onLocalInvitationFailed(localInvitation, errorInfo.getErrorCode());
                    }
                });
            }
        });
        // Stored after the send is started so that cancelOutgoingCall can withdraw it later.
        getLiveCallConfig().localInvitation = localInvitation;
    }

    //Todo dialer user to end the call
    public final void endCall(final String user_id, final String type) {
        // The prefix is stripped only if present, so callers may pass either channel_7 or 7. The
        // RTM invitation itself is not touched; only the notice, the service, the stored data and
        // the media channel of the given type are handled.
        callNotifier.startStreaming(this, user_id.replace("channel_", ""), "end_call", type);
        commonMethods.stopService(BaseCallActivity.this);
        commonMethods.clearCallStorageDatas(BaseCallActivity.this, AppConfig.callStorageKey);
        leaveCallChannel(type);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
    }

    /**
     * The remote party dropped from the media channel. Only the invitation, the service and the
     * stored data are cleared; the channel is not left and the ringtone is not stopped here.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        System.out.println("Calling at OnUseroffline");
        getLiveCallConfig().remoteInvitation = null;
        commonMethods.stopService(BaseCallActivity.this);
        commonMethods.clearCallStorageDatas(BaseCallActivity.this, AppConfig.callStorageKey);
    }

    @Override
    public void onUserStateChanged(int uid, int state, int reason) {
    }

    /**
     * The callee declined. The ringtone is stopped only for audio calls, and no notice is sent
     * from this side.
     */
    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
        super.onLocalInvitationRefused(localInvitation, response);
        if (getCallType(localInvitation.getContent()).equalsIgnoreCase("audio"))
            stopRingtone();
        getLiveCallConfig().remoteInvitation = null;
        commonMethods.stopService(BaseCallActivity.this);
        commonMethods.clearCallStorageDatas(getBaseContext(), AppConfig.callStorageKey);
    }

    /**
     * Runs after acceptIncomingCall succeeds: the callee joins with receiver_rtctoken, then an
     * accept notice is posted. For video this notice is posted after startVideoCall has already
     * finished this screen.
     */
    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
        super.onRemoteInvitationAccepted(remoteInvitation);
        Log.i("BaseActivity", "onRemoteInvitationAccepted from caller:" + remoteInvitation.getCallerId());
        //Todo Start Voice Call If the dialer is audio type
        stopRingtone();
        if (getCallType(remoteInvitation.getContent()).equalsIgnoreCase("video")) {
            startVideoCall(remoteInvitation.getChannelId(), remoteInvitation.getCallerId(), getRtcToken(remoteInvitation.getContent(), "remote"));
        } else if (getCallType(remoteInvitation.getContent()).equalsIgnoreCase("audio")) {
            VoiceCallActivity.getInstance().startVoiceCall(remoteInvitation.getChannelId(), getRtcToken(remoteInvitation.getContent(), "remote"));
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callNotifier.startStreaming(BaseCallActivity.this, remoteInvitation.getChannelId().replace("channel_", ""), "accept", getCallType(remoteInvitation.getContent()));
            }
        });
    }

    /**
     * Runs after refuseIncomingCall succeeds: a decline notice is posted and the call state is
     * cleared.
     */
    @Override
    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
        super.onRemoteInvitationRefused(remoteInvitation);
        stopRingtone();
        getLiveCallConfig().remoteInvitation = null;
        BaseCallActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callNotifier.startStreaming(BaseCallActivity.this, remoteInvitation.getChannelId().replace("channel_", ""), "decline", getCallType(remoteInvitation.getContent()));
            }
        });
        commonMethods.stopService(BaseCallActivity.this);
        commonMethods.clearCallStorageDatas(getBaseContext(), AppConfig.callStorageKey);
    }

    /**
     * The caller withdrew before an answer. No notice is sent from this side, and a popup flagged
     * by AppConfig.popupShown is dismissed.
     */
    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        super.onRemoteInvitationCanceled(remoteInvitation);
        stopRingtone();
        getLiveCallConfig().remoteInvitation = null;
        commonMethods.stopService(BaseCallActivity.this);
        commonMethods.clearCallStorageDatas(getBaseContext(), AppConfig.callStorageKey);
        if (AppConfig.popupShown)
            commonMethods.dismissPopup();
    }



    //Todo accept Audio and video call
    public final void acceptIncomingCall(RemoteInvitation remoteInvitation) {
        // A missing manager shows the internal_server_error toast and a null invitation shows
        // try_again. Otherwise the call continues in onRemoteInvitationAccepted once the peer side
        // confirms.
        if (rtmCallManager != null) {
            System.out.println("GetInvitation " + remoteInvitation);
            if (remoteInvitation != null) {
                rtmCallManager.acceptRemoteInvitation(remoteInvitation, this);
            } else {
                Toast.makeText(this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.internal_server_error), Toast.LENGTH_SHORT).show();
        }
    }

    //Todo refuse Audio and video call
    public final void refuseIncomingCall(RemoteInvitation remoteInvitation) {
        // Does nothing when the manager is missing; on success, onRemoteInvitationRefused does the
        // clean-up.
        if (rtmCallManager != null) {
            rtmCallManager.refuseRemoteInvitation(remoteInvitation, this);
        }
    }

    // Obtain the RTM call manager
    private void initRtmManager() {
        // Reads the call manager through a new CallManager instance; the public call methods check
        // the result for null.
        CallManager c = new CallManager();
        rtmCallManager = c.getRtmCallManager();
    }

    //Todo cancel outgoing call
    public final void cancelOutgoingCall() {
        // Needs both a manager and an invitation stored by sendCallInvitation; the clean-up then
        // happens in onLocalInvitationCanceled.
        if (rtmCallManager != null && getLiveCallConfig().localInvitation != null) {
            rtmCallManager.cancelLocalInvitation(getLiveCallConfig().localInvitation, this);
        }
    }

    // Opens the incoming call screen only while the phone has no ongoing call
    public final void showIncomingCall(RemoteInvitation remoteInvitation) {
        // While the phone is ringing or off-hook, the invitation is dropped without even being
        // stored.
        if (((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getCallState() == TelephonyManager.CALL_STATE_IDLE) {
            // Stored before the type checks, so the invitation is kept even when no screen opens
            // below.
            getLiveCallConfig().remoteInvitation = remoteInvitation;

            // Video opens VideoCallActivity with role 1 only when neither a video call nor any
            // other call is active; with another call active, nothing opens whether or not a popup
            // is shown.
            if (getCallType(remoteInvitation.getContent()).equalsIgnoreCase("video")) {
                if (!AppConfig.videoCallActive) {
                    if (AppConfig.callActive) {
                        if (!AppConfig.popupShown)
                            return;
                    } else {
                        String content = remoteInvitation.getContent();
                        String channelId = remoteInvitation.getChannelId();
                        String callerId = remoteInvitation.getCallerId();
                        Intent intent = new Intent(BaseCallActivity.this, VideoCallActivity.class);
                        intent.putExtra("key-user-details", content);
                        intent.putExtra("key-calling-channel", channelId);
                        intent.putExtra("key-calling-peer", callerId);
                        intent.putExtra("key-calling-role", 1);
                        startActivity(intent);
                    }
                }
            } else if (getCallType(remoteInvitation.getContent()).equalsIgnoreCase("audio")) {
                // Audio sets ringtoneStarted once no audio call and no other call is active, even
                // when audioCallStarted then stops VoiceCallActivity from opening.
                if (!AppConfig.audioCallActive) {
                    if (!AppConfig.callActive) {
                        AppConfig.ringtoneStarted = true;
                        if (!AppConfig.audioCallStarted) {
                            System.out.println("Started at BaseCall");
                            String content = remoteInvitation.getContent();
                            String channelId = remoteInvitation.getChannelId();
                            String callerId = remoteInvitation.getCallerId();
                            Intent intent = new Intent(BaseCallActivity.this, VoiceCallActivity.class);
                            intent.putExtra("key-user-details", content);
                            intent.putExtra("key-calling-channel", channelId);
                            intent.putExtra("key-calling-peer", callerId);
                            intent.putExtra("key-calling-role", 1);
                            startActivity(intent);

                        }
                    }
                }
            }
        }
    }


    //Todo Stop Ringtone Player
    public static void stopRingtone() {
        // Only a player that is playing is stopped, released and cleared; a paused or finished
        // player stays assigned.
        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
    }

}
