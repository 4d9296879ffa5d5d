/*
 * Adds engine helpers for call screens: joining and leaving a media channel by call type, building
 * render views and applying encoder settings. Joining or leaving a video or audio call also
 * records the call status through CallManager, but livestream channels do not. Every helper
 * reaches its engine through getVideoCallEngine, getAudioRtcEngine or getLiveStreamEngine.
 * Live-stream encoding and rendering read the profile and mirror indexes from the shared live-call
 * config.
 */
package igniter.views.live_call.base;

import android.view.SurfaceView;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import igniter.configs.AppConfig;
import igniter.views.live_call.call.CallManager;

/**
 * Maps call types onto three separate engines: "video" uses getVideoCallEngine, "audio" uses
 * getAudioRtcEngine, and "livestream" uses getLiveStreamEngine.
 */
public abstract class BaseRtcActivity extends BaseLiveActivity {
    /**
     * Fixed settings read only by applyVideoEncoderConfig: 640x480 at 15 fps with fixed portrait
     * orientation.
     */
    private VideoEncoderConfiguration.VideoDimensions videoDimensions = VideoEncoderConfiguration.VD_640x480;
    private VideoEncoderConfiguration.FRAME_RATE frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
    private VideoEncoderConfiguration.ORIENTATION_MODE orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;

    /**
     * The call type picks the engine and is also passed to joinChannel as its optional-info
     * argument. An unknown type joins nothing and leaves the status unchanged; a null type throws.
     */
    protected static void joinCallChannel(String accessToken, String channelId, String callType, int uid) {
        if (callType.equalsIgnoreCase("video")) {
            getVideoCallEngine().joinChannel(accessToken, channelId, callType, uid);
            CallManager.updateCallStatus("yes");
        } else if (callType.equalsIgnoreCase("audio")) {
            getAudioRtcEngine().joinChannel(accessToken, channelId, callType, uid);
            CallManager.updateCallStatus("yes");
        } else if (callType.equalsIgnoreCase("livestream")) {
            getLiveStreamEngine().joinChannel(accessToken, channelId, callType, uid);
        }
    }

    /**
     * Mirrors joinCallChannel: the status becomes "no" only for video and audio, and an empty or
     * unknown type leaves no channel.
     */
    public static void leaveCallChannel(String callType) {
        if (callType.equalsIgnoreCase("video")) {
            getVideoCallEngine().leaveChannel();
            CallManager.updateCallStatus("no");
        } else if (callType.equalsIgnoreCase("audio")) {
            getAudioRtcEngine().leaveChannel();
            CallManager.updateCallStatus("no");
        } else if (callType.equalsIgnoreCase("livestream")) {
            getLiveStreamEngine().leaveChannel();
        }
    }

    /**
     * Gives the live-stream engine no surface: the local side passes null, and the remote side
     * passes a canvas with a null view for uid.
     */
    protected static void setupVideoView(int uid, boolean isLocal) {
        if (isLocal)
            getLiveStreamEngine().setupLocalVideo(null);
        else
            getLiveStreamEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }

    /**
     * Dimensions and mirror mode are looked up by index, so profileIndex and mirrorEncode must be
     * valid indexes into AppConfig's arrays. The frame rate and portrait orientation are fixed,
     * and 0 is passed as the third argument.
     */
    protected static void applyEncoderConfiguration() {
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(AppConfig.videoDimensions[getLiveCallConfig().profileIndex], VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        configuration.mirrorMode = AppConfig.mirrorModes[getLiveCallConfig().mirrorEncode];
        getLiveStreamEngine().setVideoEncoderConfiguration(configuration);
    }

    /**
     * Makes this side a broadcaster with video on, routes audio to the speakerphone, and unmutes
     * both the local and all remote video streams.
     */
    protected static void setupVideoCallMode() {
        getVideoCallEngine().setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
        getVideoCallEngine().enableVideo();
        getVideoCallEngine().setDefaultAudioRoutetoSpeakerphone(true);
        getVideoCallEngine().setEnableSpeakerphone(true);
        getVideoCallEngine().muteLocalVideoStream(false);
        getVideoCallEngine().muteAllRemoteVideoStreams(false);
    }

    @Override
    public void onNetworkState(int state, int reason) {
        super.onNetworkState(state, reason);
    }

    /**
     * Binds to the video call engine. local=true sets the view as the local one, and false sets
     * it as the remote view for uid.
     */
    public final SurfaceView createCallVideoView(int uid, boolean local) {
        // The view is created from the application context rather than from this activity.
        SurfaceView surfaceView = RtcEngine.CreateRendererView(this.getApplicationContext());// Return the SurfaceView object
        if (local) {
            getVideoCallEngine().setupLocalVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));// Setup local video
        } else {
            getVideoCallEngine().setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));// Setup remote video
        }
        return surfaceView;
    }

    /**
     * Works like createCallVideoView but on the live-stream engine, with mirror modes taken from
     * the config's mirrorLocal or mirrorRemote index. The local canvas always uses uid 0, whatever
     * uid is passed.
     */
    public final SurfaceView createLiveVideoView(int uid, boolean local) {
        SurfaceView surfaceView = RtcEngine.CreateRendererView(this.getApplicationContext());// Return the SurfaceView object
        if (local) {
            getLiveStreamEngine().setupLocalVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, 0, AppConfig.mirrorModes[getLiveCallConfig().mirrorLocal]));// Setup local video
        } else {
            getLiveStreamEngine().setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid, AppConfig.mirrorModes[getLiveCallConfig().mirrorRemote]));// Setup remote video
        }
        return surfaceView;
    }

    @Override
    public void onVolumeIndication(int uid, int volume) {

    }

    @Override
    public void onTokenExpired(int uid){

    }

    /**
     * Applies this activity's fixed fields to the video call engine, whereas
     * applyEncoderConfiguration configures the live-stream engine from the config.
     */
    protected final void applyVideoEncoderConfig() {
        getVideoCallEngine().setVideoEncoderConfiguration(new VideoEncoderConfiguration(videoDimensions, frameRate, 0, orientationMode));
    }
}
