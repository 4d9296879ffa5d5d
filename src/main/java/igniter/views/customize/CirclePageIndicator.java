/*
 * Draws one circle per page of the bound ViewPager and fills the circle of the selected page.
 * setViewPager registers a page listener that updates currentItem, and the page count, radius and
 * spacing decide both the measured size and the drawn positions. Colour setters only redraw, while
 * size setters request a new layout.
 */
package igniter.views.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of circles, one per page of the bound ViewPager; the current page's circle is filled.
 */
public class CirclePageIndicator extends View {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private float extraSpacing;
    private int currentItem;
    private ViewPager viewPager;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        // Default radius of 3 density-independent pixels.
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setExtraSpacing(float extraSpacing) {
        this.extraSpacing = extraSpacing;
        requestLayout();
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }
        });
        // Seeds the current page, since the listener reports only later selections.
        currentItem = viewPager.getCurrentItem();
        // The width depends on the page count, so a new measure is needed.
        requestLayout();
    }

    private int getCount() {
        // With no pager or no adapter the count is 0, which measures to zero width and draws
        // nothing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    /** Circle centres are three radii plus the extra spacing apart. */
    private float getStep() {
        // Example: radius 9 and no extra spacing give a step of 27, a gap of 9 px between
        // neighbouring circles.
        return 3 * radius + extraSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Example: 3 pages, radius 9, step 27, no padding or stroke: 18 + 2 × 27 = 72 px wide.
        float width = count == 0 ? 0 : getPaddingLeft() + getPaddingRight() + 2 * radius + (count - 1) * getStep() + strokePaint.getStrokeWidth();
        float height = getPaddingTop() + getPaddingBottom() + 2 * radius + strokePaint.getStrokeWidth();
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec), resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) return;
        float rowWidth = 2 * radius + (count - 1) * getStep();
        // Centre of the first circle with the row centred; e.g. width 100 and row 72 give (100 −
        // 72) / 2 + 9 = 23.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + radius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float centerX = left + i * getStep();
            canvas.drawCircle(centerX, centerY, radius, pagePaint);
            // A Paint stroke width of 0 draws a hairline, so the outline is skipped unless a width
            // was set.
            if (strokePaint.getStrokeWidth() > 0) {
                canvas.drawCircle(centerX, centerY, radius, strokePaint);
            }
        }
        // Drawn last so the fill covers the current page's circle.
        canvas.drawCircle(left + currentItem * getStep(), centerY, radius, fillPaint);
    }
}
