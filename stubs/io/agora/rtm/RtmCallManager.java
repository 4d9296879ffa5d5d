/*
 * Stand-in for Agora's RTM messaging SDK (io.agora.rtm), which no package registry serves.
 * Relays call invitations between clients logged in within the same process: an invitation sent
 * to an online peer reaches that peer's listener, and accept, refuse and cancel travel back. Each
 * invitation can be answered once. Events are posted to the main looper.
 */
package io.agora.rtm;

import java.util.function.Consumer;

public class RtmCallManager {

    /** onLocalInvitationFailure code when the callee is not logged in. */
    private static final int PEER_OFFLINE = 1;
    /** ErrorInfo code for an invitation that is missing or already answered. */
    private static final int INVITATION_NOT_PENDING = 2;

    private final RtmClient client;
    private RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    /** The listener is read when an event is delivered, so events reach the latest one. */
    private static void notify(final RtmCallManager manager, final Consumer<RtmCallEventListener> event) {
        RtmClient.post(() -> {
            if (manager.listener != null) {
                event.accept(manager.listener);
            }
        });
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    public void sendLocalInvitation(final LocalInvitation invitation, ResultCallback<Void> callback) {
        invitation.callerManager = this;
        RtmClient.succeed(callback, null);
        RtmClient callee = RtmClient.ONLINE.get(invitation.getCalleeId());
        if (callee == null) {
            invitation.ended = true;
            notify(this, l -> l.onLocalInvitationFailure(invitation, PEER_OFFLINE));
            return;
        }
        final RemoteInvitation remote = new RemoteInvitation(client.userId, invitation, callee.getRtmCallManager());
        invitation.remoteInvitation = remote;
        notify(remote.calleeManager, l -> l.onRemoteInvitationReceived(remote));
        notify(this, l -> l.onLocalInvitationReceivedByPeer(invitation));
    }

    public void acceptRemoteInvitation(final RemoteInvitation invitation, ResultCallback<Void> callback) {
        answerRemoteInvitation(invitation, callback, l -> l.onRemoteInvitationAccepted(invitation),
                l -> l.onLocalInvitationAccepted(invitation.localInvitation, ""));
    }

    public void refuseRemoteInvitation(final RemoteInvitation invitation, ResultCallback<Void> callback) {
        answerRemoteInvitation(invitation, callback, l -> l.onRemoteInvitationRefused(invitation),
                l -> l.onLocalInvitationRefused(invitation.localInvitation, ""));
    }

    /** Ends a pending invitation and tells the callee (calleeEvent) and the caller (callerEvent). */
    private static void answerRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback,
            Consumer<RtmCallEventListener> calleeEvent, Consumer<RtmCallEventListener> callerEvent) {
        if (invitation == null || invitation.localInvitation.ended) {
            RtmClient.fail(callback, INVITATION_NOT_PENDING, "invitation is not pending");
            return;
        }
        invitation.localInvitation.ended = true;
        RtmClient.succeed(callback, null);
        notify(invitation.calleeManager, calleeEvent);
        notify(invitation.localInvitation.callerManager, callerEvent);
    }

    public void cancelLocalInvitation(final LocalInvitation invitation, ResultCallback<Void> callback) {
        if (invitation == null || invitation.ended || invitation.callerManager == null) {
            RtmClient.fail(callback, INVITATION_NOT_PENDING, "invitation is not pending");
            return;
        }
        invitation.ended = true;
        RtmClient.succeed(callback, null);
        notify(this, l -> l.onLocalInvitationCanceled(invitation));
        final RemoteInvitation remote = invitation.remoteInvitation;
        notify(remote.calleeManager, l -> l.onRemoteInvitationCanceled(remote));
    }
}
