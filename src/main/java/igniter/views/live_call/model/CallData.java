/*
 * Holds one call's fields with no logic: the channel and peer, the caller's role as an int, a
 * token for each side, and both users' names and images, all public so they are read and written
 * directly.
 */
package igniter.views.live_call.model;

/**
 * The extras of a call screen, saved as JSON by VideoCallActivity ("videocall") and
 * VoiceCallActivity ("voicecall"); CallForegroundService reads them back to rebuild the screen's
 * intent from its notification.
 */
public class CallData {
    public String callingChannel;
    public String callingPeer;
    public int callRole;
    public String senderRtcToken;
    public String receiverRtcToken;
    public String localUserImage;
    public String localUserName;
    public String remoteUserImage;
    public String remoteUserName;
    /** The "key-user-details" JSON the caller sent with the invitation. */
    public String userDetails;
}
