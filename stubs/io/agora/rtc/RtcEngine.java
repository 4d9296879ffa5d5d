/*
 * Stand-in for Agora's RtcEngine: the real engine is native (Android .so) and cannot run on the
 * JVM. This one is an in-process relay: engines that join the same channel name hear each other
 * join and leave, and an engine hears its own join. No audio or video is captured or rendered, so
 * the media settings are accepted and ignored; only muting the local video is heard by the others
 * in the channel, as a remote video state. Events are posted to the main looper.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {

    /** Engines currently in each channel, by channel name. */
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();

    private final IRtcEngineEventHandler handler;
    private String channelId;
    private int uid;
    private boolean localVideoMuted;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    /** Nothing is rendered: the view stays blank. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    /** A second join while this engine is in a channel is ignored. */
    public void joinChannel(String token, final String channelId, String optionalInfo, final int uid) {
        if (this.channelId != null) {
            return;
        }
        this.channelId = channelId;
        this.uid = uid;
        List<RtcEngine> engines = CHANNELS.get(channelId);
        if (engines == null) {
            engines = new ArrayList<>();
            CHANNELS.put(channelId, engines);
        }
        post(() -> handler.onJoinChannelSuccess(channelId, uid, 0));
        for (final RtcEngine other : engines) {
            final int otherUid = other.uid;
            post(() -> other.handler.onUserJoined(uid, 0));
            post(() -> handler.onUserJoined(otherUid, 0));
        }
        engines.add(this);
    }

    /** The others in the channel get onUserOffline with reason 0 (the user left). */
    public void leaveChannel() {
        if (channelId == null) {
            return;
        }
        List<RtcEngine> engines = CHANNELS.get(channelId);
        engines.remove(this);
        if (engines.isEmpty()) {
            CHANNELS.remove(channelId);
        }
        channelId = null;
        final int leftUid = uid;
        post(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        for (final RtcEngine other : engines) {
            post(() -> other.handler.onUserOffline(leftUid, 0));
        }
    }

    public void setChannelProfile(int profile) {
    }

    public void setClientRole(int role) {
    }

    public void setAudioProfile(int profile, int scenario) {
    }

    public void enableVideo() {
    }

    public void disableVideo() {
    }

    public void setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
    }

    public void setupLocalVideo(VideoCanvas canvas) {
    }

    public void setupRemoteVideo(VideoCanvas canvas) {
    }

    public void switchCamera() {
    }

    public void muteLocalAudioStream(boolean muted) {
    }

    /**
     * The others in the channel hear a change as stopped (0) for remote mute (5), or decoding (2)
     * for remote unmute (6).
     */
    public void muteLocalVideoStream(final boolean muted) {
        if (channelId != null && muted != localVideoMuted) {
            final int mutedUid = uid;
            for (final RtcEngine other : CHANNELS.get(channelId)) {
                if (other != this) {
                    post(() -> other.handler.onRemoteVideoStateChanged(mutedUid, muted ? 0 : 2, muted ? 5 : 6, 0));
                }
            }
        }
        localVideoMuted = muted;
    }

    public void muteAllRemoteVideoStreams(boolean muted) {
    }

    public void setEnableSpeakerphone(boolean enabled) {
    }

    public void setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
    }
}
