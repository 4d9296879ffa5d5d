/*
 * Remote-side stats record whose toString renders it as the text shown on a remote user's tile.
 */
package igniter.views.live_call.livestreaminghelpers.stats;

import java.util.Locale;

public final class RemoteStats extends StatsBase {
    public int videoDelay;
    public int audioNetDelay;
    public int audioJitter;
    public int audioLossPercent;
    public String audioQuality;

    public RemoteStats() {
    }

    @Override
    public String toString() {
        // Uses the default locale; audioQuality and the quality strings print as null until set,
        // and int fields that were never set show 0.
        return String.format(Locale.getDefault(),
                "Remote(%d)\n\n" +
                        "%dx%d %dfps\n" +
                        "Quality tx/rx: %s/%s\n" +
                        "Video delay: %d ms\n" +
                        "Audio net delay/jitter: %dms/%dms\n" +
                        "Audio loss/quality: %d%%/%s",
                // remote
                uid,
                width, height, fps,
                qualityTx, qualityRx,
                videoDelay,
                audioNetDelay, audioJitter,
                audioLossPercent, audioQuality);
    }
}
