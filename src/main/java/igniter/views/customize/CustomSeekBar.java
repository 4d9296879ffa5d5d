package igniter.views.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.trioangle.igniter.R;

import igniter.interfaces.NumberValueListener;

/**
 * A bar with one thumb between minValue and maxValue. Setters take effect on apply(); the listener
 * hears the whole-number value when it is set and on every drag.
 */
public class CustomSeekBar extends View {
    public float minStartValue;
    private float minValue = 0;
    private float maxValue = 100;
    private float selectedValue;
    private NumberValueListener listener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barPaint.setColor(ContextCompat.getColor(context, R.color.gray_indicator));
        barPaint.setStrokeWidth(3 * density);
        highlightPaint.setColor(ContextCompat.getColor(context, R.color.color_accent));
        highlightPaint.setStrokeWidth(3 * density);
    }

    public CustomSeekBar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CustomSeekBar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public void apply() {
        selectedValue = Math.max(minValue, Math.min(maxValue, minStartValue));
        invalidate();
    }

    public void setOnSeekbarChangeListener(NumberValueListener listener) {
        this.listener = listener;
        listener.valueChanged(Math.round(selectedValue));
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
                selectedValue = minValue + fraction * (maxValue - minValue);
                invalidate();
                if (listener != null) {
                    listener.valueChanged(Math.round(selectedValue));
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
        float thumbX = maxValue == minValue ? start : start + (selectedValue - minValue) / (maxValue - minValue) * (end - start);
        canvas.drawLine(start, centerY, end, centerY, barPaint);
        canvas.drawLine(start, centerY, thumbX, centerY, highlightPaint);
        canvas.drawCircle(thumbX, centerY, thumbRadius, highlightPaint);
    }
}
