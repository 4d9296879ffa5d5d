/*
 * Stand-in for Agora's RTM messaging SDK (io.agora.rtm), which no package registry serves.
 * A call invitation as the callee receives it from the in-process relay.
 */
package io.agora.rtm;

public class RemoteInvitation {
    private final String callerId;
    private final String content;
    private final String channelId;

    final LocalInvitation localInvitation;
    final RtmCallManager calleeManager;

    RemoteInvitation(String callerId, LocalInvitation localInvitation, RtmCallManager calleeManager) {
        this.callerId = callerId;
        this.content = localInvitation.getContent();
        this.channelId = localInvitation.getChannelId();
        this.localInvitation = localInvitation;
        this.calleeManager = calleeManager;
    }

    public String getCallerId() {
        return callerId;
    }

    public String getContent() {
        return content;
    }

    public String getChannelId() {
        return channelId;
    }
}
