/*
 * Single-thumb bar whose highlight runs from minValue to the selected value. minStartValue is
 * clamped into the bounds on apply, and drags set the value directly; the listener gets it
 * rounded.
 */
package igniter.views.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import igniter.interfaces.NumberValueListener;

/**
 * A bar with one thumb between minValue and maxValue. Setters take effect on apply(); the listener
 * hears the whole-number value when it is set and on every drag.
 */
public class CustomSeekBar extends BaseSeekBar {
    public float minStartValue;
    private float selectedValue;
    private NumberValueListener listener;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void apply() {
        // Example: bounds 18..55 and start 10 select 18.
        selectedValue = Math.max(minValue, Math.min(maxValue, minStartValue));
        invalidate();
    }

    public void setOnSeekbarChangeListener(NumberValueListener listener) {
        this.listener = listener;
        // Reports at once, e.g. 24.6 as 25; before apply the value is still 0.
        listener.valueChanged(Math.round(selectedValue));
    }

    @Override
    protected void onDrag(float value) {
        selectedValue = value;
        if (listener != null) {
            listener.valueChanged(Math.round(selectedValue));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Highlight from the minimum to the value, with one thumb at the value.
        drawBar(canvas, minValue, selectedValue, selectedValue);
    }
}
