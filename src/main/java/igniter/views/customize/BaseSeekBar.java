/*
 * Shared drawing and touch handling for one- and two-thumb bars. Subclasses set the bounds, call
 * apply to settle their values, receive touches as onDrag values, and draw through drawBar. Values
 * map linearly onto a track inset by one thumb radius from each padded edge, so a thumb at either
 * bound stays fully visible.
 */
package igniter.views.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.trioangle.igniter.R;

/**
 * What CustomSeekBar and RangeSeekBar share: the bounds, the look, and a touch read as a value
 * between the bounds. Setters take effect on apply().
 */
public abstract class BaseSeekBar extends View {
    protected float minValue = 0;
    protected float maxValue = 100;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ten density-independent pixels, e.g. 30 px at density 3; fixes the view's height and the
     * track insets.
     */
    private final float thumbRadius;

    BaseSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barPaint.setColor(ContextCompat.getColor(context, R.color.gray_indicator));
        barPaint.setStrokeWidth(3 * density);
        highlightPaint.setColor(ContextCompat.getColor(context, R.color.color_accent));
        highlightPaint.setStrokeWidth(3 * density);
    }

    public BaseSeekBar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public BaseSeekBar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public abstract void apply();

    /** A touch or drag at value, between the bounds. */
    protected abstract void onDrag(float value);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits exactly one thumb diameter plus vertical padding; the width follows the
        // parent's spec.
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Keeps a scrolling parent from taking over the drag once the bar is touched.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Example: width 300, no padding, radius 30 gives start 30 and length 240; a touch
                // at x 150 is fraction 0.5, value 50 on 0..100, and a touch left of 30 clamps to
                // 0.
                float start = getPaddingLeft() + thumbRadius;
                float length = getWidth() - getPaddingRight() - thumbRadius - start;
                float fraction = Math.max(0, Math.min(1, (event.getX() - start) / length));
                onDrag(minValue + fraction * (maxValue - minValue));
                invalidate();
                return true;
            // Up and cancel events go to the default View handling.
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Draws the bar, its highlight from low to high, and a thumb at each of thumbs. */
    protected void drawBar(Canvas canvas, float low, float high, float... thumbs) {
        // Vertical centre of the padded area, where the track and thumbs are drawn.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(xOf(minValue), centerY, getWidth() - getPaddingRight() - thumbRadius, centerY, barPaint);
        // Drawn after the grey track so the highlight covers it between low and high.
        canvas.drawLine(xOf(low), centerY, xOf(high), centerY, highlightPaint);
        for (float thumb : thumbs) {
            canvas.drawCircle(xOf(thumb), centerY, thumbRadius, highlightPaint);
        }
    }

    private float xOf(float value) {
        float start = getPaddingLeft() + thumbRadius;
        float end = getWidth() - getPaddingRight() - thumbRadius;
        // Equal bounds would divide by zero, so every value is then placed at the track start.
        return maxValue == minValue ? start : start + (value - minValue) / (maxValue - minValue) * (end - start);
    }
}
