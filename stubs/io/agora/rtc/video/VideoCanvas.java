/*
 * Stand-in for Agora's VideoCanvas: the RTC engine is native (Android .so) and cannot run on the
 * JVM. The RtcEngine stand-in renders nothing, so a canvas carries no state.
 */
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;

    public VideoCanvas(View view, int renderMode, int uid) {
    }

    public VideoCanvas(View view, int renderMode, int uid, int mirrorMode) {
    }
}
