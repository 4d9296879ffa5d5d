/*
 * Local-side stats record whose toString renders it as the multi-line text shown on the local
 * tile.
 */
package igniter.views.live_call.livestreaminghelpers.stats;

import java.util.Locale;

public final class LocalStats extends StatsBase {

    // local
    public int lossTxPercent;
    public int lossRxPercent;
    public int lastMileDelay;
    public int videoTxKbps;
    public int videoRxKbps;
    public int audioTxKbps;
    public int audioRxKbps;
    /**
     * Percent values, printed with one decimal.
     */
    public double appCpuPercent;
    public double totalCpuPercent;

    public LocalStats() {
    }

    @Override
    public String toString() {
        // Formatted with the default locale, so the CPU figures use its decimal separator: 12.34
        // prints as 12.3 in some locales and 12,3 in others. Null quality strings print as null.
        return String.format(Locale.getDefault(),
                "Local(%d)\n\n" +
                        "%dx%d %dfps\n" +
                        "LastMile delay: %d ms\n" +
                        "Video tx/rx (kbps): %d/%d\n" +
                        "Audio tx/rx (kbps): %d/%d\n" +
                        "CPU: app/total %.1f%%/%.1f%%\n" +
                        "Quality tx/rx: %s/%s\n" +
                        "Loss tx/rx: %d%%/%d%%",
                // local
                uid,
                width, height, fps,
                lastMileDelay,
                videoTxKbps, videoRxKbps,
                audioTxKbps, audioRxKbps,
                appCpuPercent, totalCpuPercent,
                qualityTx, qualityRx,
                lossTxPercent, lossRxPercent);
    }
}
