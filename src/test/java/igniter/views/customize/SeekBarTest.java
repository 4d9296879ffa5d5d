/*
 * Checks that RangeSeekBar reports its range through the change listener, and that touches never
 * push a value outside 18..60 or the minimum past the maximum.
 */
package igniter.views.customize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeekBarTest {
    @Test
    public void rangeBarKeepsItsBounds() {
        RangeSeekBar bar = new RangeSeekBar(RuntimeEnvironment.getApplication());
        int[] range = new int[2];
        bar.setMaxValue(60).apply();
        bar.setMinValue(18).apply();
        bar.setMaxStartValue(60).apply();
        bar.setMinStartValue(18).apply();
        // The listener fires on registration with the current values, which is why range is filled
        // before any touch.
        bar.setOnRangeSeekbarChangeListener((min, max) -> {
            range[0] = min.intValue();
            range[1] = max.intValue();
        });
        assertEquals(18, range[0]);
        assertEquals(60, range[1]);
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 400, 40);

        // The bar is given a parent before any touch event is sent to it.
        android.widget.FrameLayout parent = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(bar);
        // An x of -100 lies left of the 400-pixel-wide bar and 900 lies right of it; neither may
        // move a value past its bound.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -100, 20, 0));
        assertEquals(18, range[0]);
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 900, 20, 0));
        assertEquals(60, range[1]);
        // A press near the right end at 390, dragged far left, checks only bounds and ordering,
        // not which thumb moved.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 390, 20, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -50, 20, 0));
        assertTrue(range[0] >= 18 && range[0] <= range[1] && range[1] <= 60);
    }
}
