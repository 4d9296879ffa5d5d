package igniter.views.live_call.model;

import io.agora.rtm.RtmMessage;

/**
 * Plain holder for one invitation; all fields are public and start null until assigned.
 */
public final class  InvitationData {

    public String callType;

    public String callerId;

    public String calleeId;

    public RtmMessage rtmMessage;
}
