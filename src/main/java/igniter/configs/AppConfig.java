/*
 * Static fields the whole app can see. Screens set and read the mutable flags and the last channel
 * name to keep call, live-stream, plus and refresh state in step, and the class also holds fixed
 * permission sets, preference file names and video sizes. The flags start false and lastChannel
 * starts null, and being static, all of them return to those values whenever the process restarts.
 */
package igniter.configs;

import android.Manifest;

import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * App-wide flags shared between screens, and the fixed permission sets, preference file names
 * and video settings.
 */
public class AppConfig {

    public static boolean disableFragmentAnimations;

    public static boolean isPlusDialogVisible;
    public static boolean isPlusMember;
    public static boolean refreshHome;
    public static boolean isChatRefreshDelayed;
    public static boolean isFromPushNotification;

    public static boolean appVisible;
    public static boolean inForeground;
    public static boolean isCallVisible;
    public static boolean isCallScreenVisible;
    public static boolean inCall;
    public static boolean callActive;
    public static boolean videoCallActive;
    public static boolean audioCallActive;
    public static boolean audioCallStarted;
    public static boolean ringtoneStarted;
    public static boolean popupShown;
    public static boolean isLiveStreaming;
    public static boolean bringLiveToFront;
    /**
     * Null until a screen stores a channel name.
     */
    public static String lastChannel;

    /**
     * Arrays to pass to a runtime permission request: calls need both microphone and camera, and
     * audio needs only the microphone.
     */
    public static final String[] callPermissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    public static final String[] audioPermissions = {Manifest.permission.RECORD_AUDIO};
    public static final String[] storageCameraPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /** Preference files that hold a call's saved state, one per screen that writes it. */
    public static final String callStorageKey = "calldatas";
    public static final String callDataKey = "voicecall";
    public static final String CALL_STORAGE_KEY = "videocall";
    public static final String storageKey = "livestreamingdatas";

    /**
     * Ordered from smallest to largest, 320x240 up to 1280x720, so a higher index picks a larger
     * encode size.
     */
    public static final VideoEncoderConfiguration.VideoDimensions[] videoDimensions = {
            new VideoEncoderConfiguration.VideoDimensions(320, 240),
            new VideoEncoderConfiguration.VideoDimensions(480, 360),
            new VideoEncoderConfiguration.VideoDimensions(640, 360),
            VideoEncoderConfiguration.VD_640x480,
            new VideoEncoderConfiguration.VideoDimensions(960, 540),
            new VideoEncoderConfiguration.VideoDimensions(1280, 720)
    };

    /** Agora's video mirror modes: auto, enabled, disabled. */
    public static final int[] mirrorModes = {0, 1, 2};
}
