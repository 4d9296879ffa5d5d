/*
 * Keeps a selected low and high value inside the range BaseSeekBar supplies as minValue and
 * maxValue. apply() turns the start values into the selection, onDrag moves one end of it, and
 * onDraw passes both ends to drawBar. The selection is kept as float; only the listener sees it
 * rounded.
 */
package igniter.views.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import igniter.interfaces.OnRangeChangeListener;

/**
 * A bar with two thumbs between minValue and maxValue; a touch moves the nearer thumb, and the
 * thumbs do not pass each other. Setters take effect on apply(); the listener hears the
 * whole-number low and high values when it is set and on every drag.
 */
public class RangeSeekBar extends BaseSeekBar {
    private float minStartValue = 0;
    private float maxStartValue = 100;
    private float selectedMin;
    private float selectedMax;
    private OnRangeChangeListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeSeekBar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public RangeSeekBar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    @Override
    public void apply() {
        // Clamps the start into [minValue, maxValue]; with a range of 0 to 100, a start of -5
        // gives 0.
        selectedMin = Math.max(minValue, Math.min(maxValue, minStartValue));
        // Clamped the same way but never below selectedMin, so start values 70 and 30 give 70 and
        // 70 rather than a crossed pair.
        selectedMax = Math.max(selectedMin, Math.min(maxValue, maxStartValue));
        invalidate();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
        // The new listener hears the current values at once, so it must not be null; before
        // apply() has run it hears the untouched defaults, 0 and 0.
        listener.valueChanged(Math.round(selectedMin), Math.round(selectedMax));
    }

    @Override
    protected void onDrag(float value) {
        // Ties go to the low thumb, and it moves only when the touch is not past the high one.
        // With 20 and 60, a touch at 40 moves the low thumb to 40; a touch at 70 moves the high
        // thumb to 70.
        if (Math.abs(value - selectedMin) <= Math.abs(value - selectedMax) && value <= selectedMax) {
            selectedMin = value;
        } else {
            selectedMax = Math.max(value, selectedMin);
        }
        if (listener != null) {
            listener.valueChanged(Math.round(selectedMin), Math.round(selectedMax));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBar(canvas, selectedMin, selectedMax, selectedMin, selectedMax);
    }
}
