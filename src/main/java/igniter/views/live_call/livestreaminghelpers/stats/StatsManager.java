/*
 * Keeps the per-user stats shared with the video grid, which adds and removes entries directly,
 * plus the switch that turns the on-screen refresh on.
 */
package igniter.views.live_call.livestreaminghelpers.stats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StatsManager {
    public List<Integer> userOrder = new ArrayList<>();
    public Map<Integer, StatsBase> statsByUid = new HashMap<>();

    public boolean enabled = false;

    public final void clearStats() {
        userOrder.clear();
        statsByUid.clear();
    }

    /**
     * Maps quality codes 1 to 6 to short labels; any other value, such as 0, gives Unk.
     */
    public static String qualityLabel(int quality) {
        switch (quality) {
            case 1:
                return "Exc";
            case 2:
                return "Good";
            case 3:
                return "Poor";
            case 4:
                return "Bad";
            case 5:
                return "VBad";
            case 6:
                return "Down";
            default:
                return "Unk";
        }
    }

    /**
     * Returns null unless the uid is in both userOrder and statsByUid.
     */
    public final StatsBase getStats(int uid) {
        if (userOrder.contains(uid) && statsByUid.containsKey(uid)) {
            return statsByUid.get(uid);
        }
        return null;
    }
}
