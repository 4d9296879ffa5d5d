/*
 * Stand-in for Agora's RTM messaging SDK (io.agora.rtm), which no package registry serves.
 * A channel of the in-process relay: members that joined the same channel id hear each other
 * join and leave and receive each other's messages. Events are posted to the main looper.
 */
package io.agora.rtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmChannel {

    /** Joined channels by channel id. */
    private static final Map<String, List<RtmChannel>> JOINED = new HashMap<>();

    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    private List<RtmChannel> members() {
        List<RtmChannel> members = JOINED.get(channelId);
        if (members == null) {
            members = new ArrayList<>();
            JOINED.put(channelId, members);
        }
        return members;
    }

    public void join(ResultCallback<Void> callback) {
        List<RtmChannel> members = members();
        if (!members.contains(this)) {
            final RtmChannelMember member = new RtmChannelMember(client.userId);
            for (final RtmChannel other : members) {
                RtmClient.post(() -> other.listener.onMemberJoined(member));
            }
            members.add(this);
        }
        RtmClient.succeed(callback, null);
    }

    public void leave(ResultCallback<Void> callback) {
        List<RtmChannel> members = members();
        if (members.remove(this)) {
            final RtmChannelMember member = new RtmChannelMember(client.userId);
            for (final RtmChannel other : members) {
                RtmClient.post(() -> other.listener.onMemberLeft(member));
            }
        }
        RtmClient.succeed(callback, null);
    }

    /** Every other member receives the message; the sender does not. */
    public void sendMessage(final RtmMessage message, ResultCallback<Void> callback) {
        final RtmChannelMember sender = new RtmChannelMember(client.userId);
        for (final RtmChannel other : members()) {
            if (other != this) {
                RtmClient.post(() -> other.listener.onMessageReceived(message, sender));
            }
        }
        RtmClient.succeed(callback, null);
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        List<RtmChannelMember> result = new ArrayList<>();
        for (RtmChannel member : members()) {
            result.add(new RtmChannelMember(member.client.userId));
        }
        RtmClient.succeed(callback, result);
    }
}
