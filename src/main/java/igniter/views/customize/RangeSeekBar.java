package igniter.views.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.trioangle.igniter.R;

import igniter.interfaces.OnRangeChangeListener;

/**
 * A bar with two thumbs between minValue and maxValue; a touch moves the nearer thumb, and the
 * thumbs do not pass each other. Setters take effect on apply(); the listener hears the
 * whole-number low and high values when it is set and on every drag.
 */
public class RangeSeekBar extends View {
    private float minValue = 0;
    private float maxValue = 100;
    private float minStartValue = 0;
    private float maxStartValue = 100;
    private float selectedMin;
    private float selectedMax;
    private OnRangeChangeListener listener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barPaint.setColor(ContextCompat.getColor(context, R.color.gray_indicator));
        barPaint.setStrokeWidth(3 * density);
        highlightPaint.setColor(ContextCompat.getColor(context, R.color.color_accent));
        highlightPaint.setStrokeWidth(3 * density);
    }

    public RangeSeekBar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public RangeSeekBar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public RangeSeekBar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public RangeSeekBar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    public void apply() {
        selectedMin = Math.max(minValue, Math.min(maxValue, minStartValue));
        selectedMax = Math.max(selectedMin, Math.min(maxValue, maxStartValue));
        invalidate();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
        listener.valueChanged(Math.round(selectedMin), Math.round(selectedMax));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                float start = getPaddingLeft() + thumbRadius;
                float length = getWidth() - getPaddingRight() - thumbRadius - start;
                float fraction = Math.max(0, Math.min(1, (event.getX() - start) / length));
                float value = minValue + fraction * (maxValue - minValue);
                if (Math.abs(value - selectedMin) <= Math.abs(value - selectedMax) && value <= selectedMax) {
                    selectedMin = value;
                } else {
                    selectedMax = Math.max(value, selectedMin);
                }
                invalidate();
                if (listener != null) {
                    listener.valueChanged(Math.round(selectedMin), Math.round(selectedMax));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = getPaddingLeft() + thumbRadius;
        float end = getWidth() - getPaddingRight() - thumbRadius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float range = maxValue - minValue;
        float minX = range == 0 ? start : start + (selectedMin - minValue) / range * (end - start);
        float maxX = range == 0 ? end : start + (selectedMax - minValue) / range * (end - start);
        canvas.drawLine(start, centerY, end, centerY, barPaint);
        canvas.drawLine(minX, centerY, maxX, centerY, highlightPaint);
        canvas.drawCircle(minX, centerY, thumbRadius, highlightPaint);
        canvas.drawCircle(maxX, centerY, thumbRadius, highlightPaint);
    }
}
