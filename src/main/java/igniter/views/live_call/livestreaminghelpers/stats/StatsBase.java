/*
 * Fields both stat kinds share; uid is a long so it can hold an unsigned 32-bit value.
 */
package igniter.views.live_call.livestreaminghelpers.stats;

public class StatsBase {
    public long uid;
    public int width;
    public int height;
    public int fps;
    public String qualityTx;
    public String qualityRx;

}
