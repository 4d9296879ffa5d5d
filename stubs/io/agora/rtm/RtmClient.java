/*
 * Stand-in for Agora's RTM messaging SDK (io.agora.rtm), which no package registry serves.
 * This client is an in-process relay: it logs in under a user id, keeps user attributes and
 * online status per user id, and hands out a call manager and channels that reach the other
 * clients logged in within the same process. Every answer is posted to the main looper.
 */
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RtmClient {

    /** Logged-in clients by user id; a user is online while listed here. */
    static final Map<String, RtmClient> ONLINE = new HashMap<>();
    /** Attributes by user id; a later login of the same user finds them again. */
    private static final Map<String, List<RtmAttribute>> ATTRIBUTES = new HashMap<>();

    String userId;
    private RtmCallManager callManager;

    private RtmClient() {
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient();
    }

    static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    /** Callers may pass a null callback when they do not want the result. */
    static <T> void succeed(final ResultCallback<T> callback, final T result) {
        if (callback != null) {
            post(() -> callback.onSuccess(result));
        }
    }

    static void fail(final ResultCallback<?> callback, int errorCode, String description) {
        if (callback != null) {
            final ErrorInfo errorInfo = new ErrorInfo(errorCode, description);
            post(() -> callback.onFailure(errorInfo));
        }
    }

    /** A later login under the same user id takes over that id. */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        this.userId = userId;
        ONLINE.put(userId, this);
        succeed(callback, null);
    }

    public RtmCallManager getRtmCallManager() {
        if (callManager == null) {
            callManager = new RtmCallManager(this);
        }
        return callManager;
    }

    /** Replaces all of this user's attributes. */
    public void setLocalUserAttributes(List<RtmAttribute> attributes, ResultCallback<Void> callback) {
        ATTRIBUTES.put(userId, new ArrayList<>(attributes));
        succeed(callback, null);
    }

    /** Replaces the attributes with the same keys and adds the others. */
    public void addOrUpdateLocalUserAttributes(List<RtmAttribute> attributes, ResultCallback<Void> callback) {
        List<RtmAttribute> current = ATTRIBUTES.get(userId);
        List<RtmAttribute> merged = current == null ? new ArrayList<>() : new ArrayList<>(current);
        for (RtmAttribute attribute : attributes) {
            for (int i = merged.size() - 1; i >= 0; i--) {
                if (merged.get(i).getKey().equals(attribute.getKey())) {
                    merged.remove(i);
                }
            }
            merged.add(attribute);
        }
        ATTRIBUTES.put(userId, merged);
        succeed(callback, null);
    }

    /** A user who never set attributes has an empty list. */
    public void getUserAttributes(String userId, ResultCallback<List<RtmAttribute>> callback) {
        List<RtmAttribute> attributes = ATTRIBUTES.get(userId);
        succeed(callback, attributes == null ? new ArrayList<>() : new ArrayList<>(attributes));
    }

    public void queryPeersOnlineStatus(Set<String> peerIds, ResultCallback<Map<String, Boolean>> callback) {
        Map<String, Boolean> statuses = new HashMap<>();
        for (String peerId : peerIds) {
            statuses.put(peerId, ONLINE.containsKey(peerId));
        }
        succeed(callback, statuses);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        return new RtmChannel(this, channelId, listener);
    }
}
