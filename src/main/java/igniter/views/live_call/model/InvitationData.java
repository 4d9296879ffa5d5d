package igniter.views.live_call.model;

import io.agora.rtm.RtmMessage;

/**
 * Plain holder for one live chat entry; all fields are public and start null until assigned.
 */
public final class  InvitationData {

    public String messageType;

    public String userName;

    public String userImage;

    public RtmMessage rtmMessage;
}
