/*
 * Declares the callbacks a call screen implements to hear of media engine events and of call
 * invitations. The engine events cover users joining or leaving, the first remote video frame,
 * video, audio and network stats, token expiry and call end. The invitation events cover
 * invitations this side sends and ones it receives. The interface holds no state and fixes no
 * order of calls.
 */
package igniter.views.live_call.listener;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

/**
 * Callbacks for call engine events and call invitation events.
 */

public interface CallEventListener {


    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onFirstRemoteVideoDecoded(int uid);

    void onUserStateChanged(int uid, int state,int reason);

    void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats localVideoStats);

    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats remoteVideoStats);

    void onRemoteVideoState(int uid, int state, int reason);

    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats audioStats);

    void onNetworkState(int state,int reason);

    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onRtcStats(IRtcEngineEventHandler.RtcStats rtcStats);

    void onCallEnded();

    void onVolumeIndication(int uid, int state);

    void onTokenExpired(int offlineduration);

    // RTM call invitation callbacks

    void onLocalInvitationRefused(LocalInvitation localInvitation,String peerRejected);

    /**
     * The invitation callbacks come in two mirrored groups: LocalInvitation for invitations this
     * side sent and RemoteInvitation for ones it received; the refused and accepted local ones
     * also pass a string from the peer.
     */
    void onLocalInvitationAccepted(LocalInvitation localInvitation,String peerAccepted);

    void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation);

    void onLocalInvitationCanceled(LocalInvitation localInvitation);

    void onLocalInvitationFailed(LocalInvitation localInvitation, int errorCode);

    void onRemoteInvitationReceived(RemoteInvitation remoteInvitation);

    void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation);

    void onRemoteInvitationFailed(RemoteInvitation remoteInvitation,int errorCode);

    void onRemoteInvitationRefused(RemoteInvitation remoteInvitation);

    void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation);



}
