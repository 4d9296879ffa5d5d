/*
 * Receives the RTC engine callbacks and the RTM client and call callbacks that
 * CallManager.initialize registers it for, and forwards the ones it handles to one
 * CallEventListener: the last in its list. CallManager.addListener moves a listener to the end, so
 * the listener added most recently gets every forwarded event and earlier ones get nothing. With
 * an empty list every event is dropped. Some callbacks are renamed or trimmed on the way.
 * onRemoteInvitationReceived also records the invitation in the shared CallState before forwarding
 * it.
 */
package igniter.views.live_call.call;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;

import igniter.views.live_call.listener.CallEventListener;

/**
 * For Dispatching Call Events
 */
public final class CallEventDispatcher extends IRtcEngineEventHandler implements RtmCallEventListener, RtmClientListener {

    /**
     *	List of Call Event Listeners
     */
    List<CallEventListener> listeners = new ArrayList<>();
    /**
     * Set through CallEventDispatcherInjector, which copies its provider's CallManager here when
     * CallManager.addListener runs injection on this dispatcher.
     */
    CallManager callManager;

    @Override
    public final void onMessageReceived(RtmMessage rtmMessage, String peerId) {
        
    }

    @Override
    public final void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
        int size = this.listeners.size();
        if (size > 0) {
            CallEventListener callEventListener = this.listeners.get(size - 1);

        }
    }

    /**
     * For Communicating LocalInvitationAccepted
     */
    @Override
    public final void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
        // The size is read once and index size - 1 picks the newest listener. The size > 0 check
        // keeps get(-1) from throwing IndexOutOfBoundsException when no listener has been added,
        // so the event is dropped instead.
        int size = this.listeners.size();
        if (size > 0) {
            this.listeners.get(size - 1).onLocalInvitationAccepted(localInvitation, response);
        }
    }

    /**
     * For Communicating LocalInvitationRefused
     */
    @Override
    public final void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
        // Same newest-listener rule as the accepted case; the peer's response string is passed on
        // as given.
        int size = this.listeners.size();
        if (size > 0) {
            this.listeners.get(size - 1).onLocalInvitationRefused(localInvitation, response);
        }
    }

    /**
     * For Communicating LocalInvitationCanceled
     */
    @Override
    public final void onLocalInvitationCanceled(LocalInvitation localInvitation) {
        int size = this.listeners.size();
        if (size > 0) {
            this.listeners.get(size - 1).onLocalInvitationCanceled(localInvitation);
        }
    }

    /**
     * For Communicating LocalInvitationFailure
     */
    @Override
    public final void onLocalInvitationFailure(LocalInvitation localInvitation, int status) {
        int size = this.listeners.size();
        if (size > 0) {
            // Forwarded under the listener's onLocalInvitationFailed name, with the SDK status
            // code unchanged.
            this.listeners.get(size - 1).onLocalInvitationFailed(localInvitation, status);
        }
    }

    /**
     * For TokenExpired
     */
    @Override
    public final void onTokenExpired() {
        
    }

    /**
     *  For Communicating CallEnded
     */
    @Override
    public final void onConnectionLost() {
        int size = this.listeners.size();
        if (size > 0) {
            // A lost connection reaches the listener as the call ending; the listener gets no
            // separate connection-lost event.
            this.listeners.get(size - 1).onCallEnded();
        }
    }

    /**
     * For Communicating NetworkStateChange
     */
    @Override
    public final void onConnectionStateChanged(int state, int reason) {
        // One method with this signature answers both the RTC handler and the RTM client listener.
        // Connection state changes from both therefore arrive here and reach onNetworkState as the
        // same two ints, without saying which side raised them.
        int size = this.listeners.size();
        if (size > 0) {
            this.listeners.get(size - 1).onNetworkState(state, reason);
        }
    }

    @Override
    public final void onNetworkTypeChanged(int type) {
        int size = this.listeners.size();
        if (size > 0) {
            CallEventListener callEventListener = this.listeners.get(size - 1);
        }
    }

    /**
     * For Communicating the first decoded remote video
     */
    @Override
    public final void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        int size = this.listeners.size();
        if (size > 0) {
            // Only the uid goes on. The decoded width, height and elapsed time are dropped, so a
            // listener that needs the frame size must get it elsewhere.
            this.listeners.get(size - 1).onFirstRemoteVideoDecoded(uid);
        }
    }

    /**
     * For Joining success
     */
    @Override
    public final void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        int size = this.listeners.size();
        if (size > 0) {
            CallEventListener callEventListener = this.listeners.get(size - 1);
        }
    }

    /**
     * For LastmileQuality
     */
    @Override
    public final void onLastmileQuality(int quality) {
        int size = this.listeners.size();
        if (size > 0) {
            CallEventListener callEventListener = this.listeners.get(size - 1);
        }
    }

    /**
     * For Leaving channel
     */
    @Override
    public final void onLeaveChannel(RtcStats rtcStats) {
        int size = this.listeners.size();
        if (size > 0) {
            CallEventListener callEventListener = this.listeners.get(size - 1);
        }
    }

    /**
     * For RemoteAudioState
     */
    @Override
    public final void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        int size = this.listeners.size();
        if (size > 0) {
            CallEventListener callEventListener = this.listeners.get(size - 1);
            // Audio state changes go to onUserStateChanged, a different name from the video path
            // below; elapsed is dropped.
            callEventListener.onUserStateChanged(uid, state, reason);
        }
    }

    /**
     *  For RemoteVideoState
     */
    @Override
    public final void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        int size = this.listeners.size();
        if (size > 0) {
            CallEventListener callEventListener = this.listeners.get(size - 1);
            // Video state changes use onRemoteVideoState with the same three values, and elapsed
            // is also dropped.
            callEventListener.onRemoteVideoState(uid, state, reason);
        }
    }

    /**
     * For UserOffline
     */
    @Override
    public final void onUserOffline(int uid, int reason) {
        int size = this.listeners.size();
        if (size > 0) {
            // The uid and the SDK's offline reason code are passed on unchanged.
            this.listeners.get(size - 1).onUserOffline(uid, reason);
        }
    }

    /**
     *  For UserJoined
     */
    @Override
    public final void onUserJoined(int uid, int elapsed) {
        int size = this.listeners.size();
        if (size > 0) {
            // Unlike most handlers here, elapsed is kept and forwarded with the uid.
            this.listeners.get(size - 1).onUserJoined(uid, elapsed);
        }
    }

    /**
     * For RemoteAudioStats
     */
    @Override
    public final void onRemoteAudioStats(RemoteAudioStats remoteAudioStats) {
        int size = this.listeners.size();
        if (size > 0) {
            CallEventListener callEventListener = this.listeners.get(size - 1);
            // The stats object is forwarded as received, one call per SDK report.
            callEventListener.onRemoteAudioStats(remoteAudioStats);
        }
    }

    /**
     * For Lastmile probe result
     */
    @Override
    public final void onLastmileProbeResult(LastmileProbeResult lastmileProbeResult) {
        int size = this.listeners.size();
        if (size > 0) {
            CallEventListener callEventListener = this.listeners.get(size - 1);
        }
    }

    /**
     *  For LocalVideoStats
     */
    @Override
    public final void onLocalVideoStats(LocalVideoStats localVideoStats) {
        int size = this.listeners.size();
        if (size > 0) {
            CallEventListener callEventListener = this.listeners.get(size - 1);
            callEventListener.onLocalVideoStats(localVideoStats);
        }
    }

    /**
     *  For RemoteInvitationReceived
     */
    @Override
    public final void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
        // The shared CallState is created in CallManager.initialize before this dispatcher is
        // registered, so it exists here. Storing the invitation there lets other code read it
        // after this callback, and a later invitation overwrites the earlier one.
        CallManager.getCallState().remoteInvitation = null;
        CallManager.getCallState().remoteInvitation = remoteInvitation;
        int size = this.listeners.size();
        if (size > 0) {
            CallEventListener callEventListener = this.listeners.get(size - 1);
            callEventListener.onRemoteInvitationReceived(remoteInvitation);
        }
    }

    /**
     * For RemoteInvitationAccepted
     */
    @Override
    public final void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
        int size = this.listeners.size();
        if (size > 0) {
            CallEventListener callEventListener = this.listeners.get(size - 1);
            // Accepted, refused, canceled and failed incoming invitations each map one to one onto
            // the listener method of the matching name.
            callEventListener.onRemoteInvitationAccepted(remoteInvitation);
        }
    }

    /**
     *  For RemoteInvitationRefused
     */
    @Override
    public final void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
        int size = this.listeners.size();
        if (size > 0) {
            CallEventListener callEventListener = this.listeners.get(size - 1);
            callEventListener.onRemoteInvitationRefused(remoteInvitation);
        }
    }

    /**
     * For RemoteInvitationCanceled
     */
    @Override
    public final void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        int size = this.listeners.size();
        if (size > 0) {
            CallEventListener callEventListener = this.listeners.get(size - 1);
            callEventListener.onRemoteInvitationCanceled(remoteInvitation);
        }
    }

    /**
     * For RemoteInvitationFailure
     */
    @Override
    public final void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int status) {
        int size = this.listeners.size();
        if (size > 0) {
            CallEventListener callEventListener = this.listeners.get(size - 1);
            // Forwarded as onRemoteInvitationFailed, with the SDK status code unchanged.
            callEventListener.onRemoteInvitationFailed(remoteInvitation, status);
        }
    }

    /**
     * For Communicating NetworkQuality
     */
    @Override
    public final void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        int size = this.listeners.size();
        if (size > 0) {
            CallEventListener callEventListener = this.listeners.get(size - 1);
            // txQuality and rxQuality are the SDK's send and receive quality ratings for uid,
            // passed through unchanged.
            callEventListener.onNetworkQuality(uid, txQuality, rxQuality);
        }
    }

    /**
     * For RemoteVideoStats
     */
    @Override
    public final void onRemoteVideoStats(RemoteVideoStats remoteVideoStats) {
        int size = this.listeners.size();
        if (size > 0) {
            CallEventListener callEventListener = this.listeners.get(size - 1);
            callEventListener.onRemoteVideoStats(remoteVideoStats);
        }
    }

    /**
     * For RtcStats
     */
    @Override
    public final void onRtcStats(RtcStats rtcStats) {
        int size = this.listeners.size();
        if (size > 0) {
            CallEventListener callEventListener = this.listeners.get(size - 1);
            // Only this handler forwards RtcStats; onLeaveChannel receives the same type but does
            // not pass it on.
            callEventListener.onRtcStats(rtcStats);
        }
    }
}
