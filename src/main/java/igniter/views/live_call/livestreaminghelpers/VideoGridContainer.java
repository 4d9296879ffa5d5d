/*
 * Lays out up to four video tiles in a RelativeLayout and, when stats are on, overlays each tile
 * with a text label refreshed every two seconds. userIds holds the display order and videoViews
 * maps each uid to its tile. Every change to them is followed by relayoutViews, which rebuilds all
 * children in userIds order, so child i always belongs to userIds.get(i). The shared StatsManager
 * supplies the label text, and the container posts itself as a Runnable on the main looper to
 * refresh it.
 */
package igniter.views.live_call.livestreaminghelpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.trioangle.igniter.R;

import igniter.views.live_call.livestreaminghelpers.stats.LocalStats;
import igniter.views.live_call.livestreaminghelpers.stats.RemoteStats;
import igniter.views.live_call.livestreaminghelpers.stats.StatsBase;
import igniter.views.live_call.livestreaminghelpers.stats.StatsManager;

import java.util.ArrayList;
import java.util.List;

public class VideoGridContainer extends RelativeLayout implements Runnable {

    /**
     * Tiles keyed by uid; addViewsToLayout looks up every uid of userIds here, so the two are
     * changed together.
     */
    private SparseArray<ViewGroup> videoViews = new SparseArray<>(4);
    /**
     * Display order: position 0 gets the full, top or top-left slot, and a view added as local is
     * inserted at position 0.
     */
    private List<Integer> userIds = new ArrayList<>(4);

    private StatsManager statsManager;

    private int statMarginBottom;

    /**
     * Main-looper handler, so run() updates views on the UI thread.
     */
    private Handler uiHandler;

    public VideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        statMarginBottom = getResources().getDimensionPixelSize(R.dimen.live_stat_margin_bottom);
        uiHandler = new Handler(getContext().getMainLooper());
    }

    /**
     * Every child is removed and re-added rather than moved, because each slot's LayoutParams
     * depend on the total count.
     */
    private void relayoutViews() {
        removeAllViews();

        int count = userIds.size();
        addViewsToLayout(count);
    }

    private void addViewsToLayout(int count) {
        LayoutParams[] layoutParams = createLayoutParams(count);

        for (int i = 0; i < count; i++) {
            addView(videoViews.get(userIds.get(i)), layoutParams[i]);
        }
    }

    @SuppressLint("RtlHardcoded")
    private LayoutParams[] createLayoutParams(int count) {
        // Uses the measured size, which is 0 before the first measure pass; only slots sized from
        // width or height, not MATCH_PARENT, are affected.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        LayoutParams[] layoutParams = new LayoutParams[count];

        // Slots are built in order and later cases rewrite earlier ones, so the loop must run from
        // 0 up. Example for 1080x1920: count 2 gives two 1080x960 rows, count 3 a 1080x960 top row
        // over two 540x960 tiles, and count 4 a 2x2 grid of 540x960 tiles.
        for (int i = 0; i < count; i++) {
            switch (i) {
                case 0: {
                    layoutParams[0] = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    layoutParams[0].addRule(ALIGN_PARENT_TOP, TRUE);
                    layoutParams[0].addRule(ALIGN_PARENT_LEFT, TRUE);
                    break;
                }
                case 1: {
                    layoutParams[1] = new LayoutParams(width, height / 2);
                    layoutParams[1].addRule(ALIGN_PARENT_LEFT, TRUE);
                    layoutParams[1].addRule(BELOW, videoViews.get(userIds.get(0)).getId());
                    layoutParams[0].height = layoutParams[1].height;
                    break;
                }
                case 2: {
                    layoutParams[2] = new LayoutParams(width / 2, height / 2);
                    layoutParams[2].addRule(RIGHT_OF, videoViews.get(userIds.get(1)).getId());
                    layoutParams[2].addRule(ALIGN_TOP, videoViews.get(userIds.get(1)).getId());
                    layoutParams[1].width = layoutParams[2].width;
                    break;
                }
                case 3: {
                    layoutParams[3] = new LayoutParams(width / 2, height / 2);
                    layoutParams[0].width = width / 2;
                    // addRule with 0 clears that rule, turning the bottom-left tile of the
                    // three-tile layout into the top-right one.
                    layoutParams[1].addRule(BELOW, 0);
                    layoutParams[1].addRule(ALIGN_PARENT_LEFT, 0);
                    layoutParams[1].addRule(ALIGN_PARENT_TOP, TRUE);
                    layoutParams[1].addRule(RIGHT_OF, videoViews.get(userIds.get(0)).getId());
                    layoutParams[2].addRule(BELOW, videoViews.get(userIds.get(0)).getId());
                    layoutParams[2].addRule(ALIGN_PARENT_LEFT, TRUE);
                    layoutParams[2].addRule(RIGHT_OF, 0);
                    layoutParams[2].addRule(ALIGN_TOP, 0);
                    layoutParams[3].addRule(BELOW, videoViews.get(userIds.get(1)).getId());
                    layoutParams[3].addRule(RIGHT_OF, videoViews.get(userIds.get(2)).getId());
                    break;
                }
                default:
                    break;
            }
        }
        return layoutParams;
    }

    /**
     * Replaces any tile already shown for uid; a null view is ignored, and a remote uid arriving
     * while four tiles exist is dropped without a change. index only marks whether and where to
     * insert: -1 means skip, 0 means front, and any other value means append.
     */
    public final void addUserView(int uid, SurfaceView view, boolean local) {
        if(view == null)
            return;
        int index = -1;

        if (local) {
            // The previous local tile is looked up under key 0, not under uid.
            if (userIds.contains(0)) {
                userIds.remove(Integer.valueOf(0));
                videoViews.remove(0);
            }

            // With four entries already present, the entry at position 0 is dropped, with its tile
            // and stats, before the local view takes that slot.
            if (userIds.size() == 4) {
                int droppedUid = userIds.remove(0);
                videoViews.remove(droppedUid);
                if (statsManager != null) {
                    statsManager.userOrder.remove(Integer.valueOf(droppedUid));
                    statsManager.statsByUid.remove(droppedUid);
                }
            }
            index = 0;
        } else if (userIds.contains(uid)) {
            userIds.remove(Integer.valueOf(uid));
            videoViews.remove(uid);
        }

        if (index == -1 && userIds.size() < 4) {
            // index takes the uid itself, so a remote uid of 0 is also put at the front.
            index = uid;
        }

        if (index == 0) {
            userIds.add(0, uid);
        } else if (index != -1) {
            userIds.add(uid);
        }

        if (index != -1) {
            RelativeLayout viewGroup = new RelativeLayout(getContext());
            // The tile and its stats label get ids from hashCode; the BELOW and RIGHT_OF rules and
            // run() use these ids to find them.
            viewGroup.setId(view.hashCode());
            viewGroup.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            TextView statsInfo = new TextView(getContext());
            statsInfo.setId(viewGroup.hashCode());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM, TRUE);
            params.bottomMargin = statMarginBottom;
            // The 34 margin is in raw pixels.
            params.leftMargin = 34;
            statsInfo.setTextColor(Color.WHITE);
            statsInfo.setTextSize(10);
            viewGroup.addView(statsInfo, params);

            videoViews.append(uid, viewGroup);

            if (statsManager != null) {
                // A uid missing from either collection gets a fresh entry, with local ones at the
                // front of userOrder to match userIds.
                if (!statsManager.userOrder.contains(uid) || !statsManager.statsByUid.containsKey(uid)) {
                    StatsBase data = generateStatsData(uid, local);
                    if (local) {
                        statsManager.userOrder.add(0, uid);
                    } else {
                        statsManager.userOrder.add(uid);
                    }
                    statsManager.statsByUid.put(uid, data);
                }

                if (statsManager.enabled) {
                    // Removing first keeps a single pending refresh.
                    uiHandler.removeCallbacks(this);
                    uiHandler.postDelayed(this, 2000);
                }
            }

            relayoutViews();
        }
    }

    public final void removeUserView(int uid, boolean local) {
        // The local tile follows the same key-0 rule as in addUserView; otherwise the uid's own
        // entry is removed.
        if (local && userIds.contains(0)) {
            userIds.remove(Integer.valueOf(0));
            videoViews.remove(0);
        } else if (userIds.contains(uid)) {
            userIds.remove(Integer.valueOf(uid));
            videoViews.remove(uid);
        }

        if (statsManager.userOrder.contains(uid) && statsManager.statsByUid.containsKey(uid)) {
            statsManager.userOrder.remove(Integer.valueOf(uid));
            statsManager.statsByUid.remove(Integer.valueOf(uid));
        }

        relayoutViews();

        // With no tiles left the refresh loop stops; it restarts on the next addUserView while
        // stats are enabled.
        if (getChildCount() == 0) {
            uiHandler.removeCallbacks(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clears the views and the order, but leaves StatsManager entries in place.
        removeAllViews();
        videoViews.clear();
        userIds.clear();

        uiHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Returning without reposting ends the two-second loop once stats are disabled.
        if (statsManager == null || !statsManager.enabled) {
            return;
        }

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            RelativeLayout viewGroup = (RelativeLayout) getChildAt(i);
            TextView statsInfo = viewGroup.findViewById(viewGroup.hashCode());
            if (statsInfo != null) {
                // Child i matches userIds.get(i) because relayoutViews adds tiles in that order.
                StatsBase stats = statsManager.getStats(userIds.get(i));
                String text = stats != null ? stats.toString() : null;
                if (text != null) {
                    statsInfo.setText(text);
                }
            }
        }

        uiHandler.postDelayed(this, 2000);
    }

    private StatsBase generateStatsData(final int uid, final boolean local) {
        StatsBase data = local ?
                new LocalStats() :
                new RemoteStats();
        // store the uid as an unsigned 32-bit value
        data.uid = uid & 0xffffffffL;
        return data;
    }

    /**
     * Only stores the reference; refreshing starts on the next addUserView with stats enabled.
     */
    public void setStatsManager(StatsManager statsManager) {
        this.statsManager = statsManager;
    }
}
