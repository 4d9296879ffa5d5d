/*
 * onClick keeps the time of the last accepted click per listener instance and forwards a click to
 * onSingleClick only when the gap is long enough.
 */
package igniter.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores clicks coming within a second of the last one.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 1000;
    /**
     * Starting one interval back lets the first click through even soon after boot.
     */
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    public abstract void onSingleClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // Dropped clicks don't move lastClickTime: with clicks at 5000, 5600 and 6100 ms, only the
        // second is dropped.
        if (now - lastClickTime < MIN_CLICK_INTERVAL)
            return;
        lastClickTime = now;
        onSingleClick(view);
    }
}
