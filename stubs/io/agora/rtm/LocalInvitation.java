/*
 * Stand-in for Agora's RTM messaging SDK (io.agora.rtm), which no package registry serves.
 * A call invitation as the caller holds it; RtmCallManager links it to the callee's
 * RemoteInvitation once sent.
 */
package io.agora.rtm;

public class LocalInvitation {
    private final String calleeId;
    private String content;
    private String channelId;

    /** Set by RtmCallManager.sendLocalInvitation. */
    RtmCallManager callerManager;
    RemoteInvitation remoteInvitation;
    /** True once the invitation was accepted, refused, cancelled or failed. */
    boolean ended;

    LocalInvitation(String calleeId) {
        this.calleeId = calleeId;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
