/*
 * Draws a row of page dots for a looping ViewPager, with one filled dot marking the current real
 * page. Pager positions are treated as looped: positions 1 to pageCount map to pages 0 to
 * pageCount-1, and positions outside that range are clamped by toPageIndex. setPageCount must be
 * given the real page count, and a pager must be bound through setViewPager or
 * setViewPagerWithItem, before anything is drawn. onPageSelected and setCurrentItem update
 * currentPage and invalidate, so onDraw repaints; currentPage survives recreation through
 * SavedState.
 */
package com.calbedor.community.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.calbedor.community.R;

public class RecycleCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Three paints: the fill of each unselected dot, the fill of the selected dot, and the outline
     * drawn around each unselected dot.
     */
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean centered = true;

    /**
     * Dot radius in pixels; also the base unit for spacing, since dot centres sit radius times
     * ratio apart.
     */
    private float radius;

    private ViewPager viewPager;

    private int currentPage;
    /**
     * Fraction of the way toward the next page, added to currentPage when placing the filled dot.
     */
    private float pageOffset;

    private int lastOffsetIndex;

    private int ratio;

    private int spareIndex;

    private int pageCount;

    public RecycleCirclePageIndicator(Context context) {
        this(context, null);
    }

    /**
     * In the layout editor no resources are read, so the paints keep their defaults and radius and
     * ratio stay 0.
     */
    public RecycleCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            return;
        }
        Resources res = getResources();
        int pageColor = res.getColor(R.color.default_circle_indicator_page_color);
        int fillColor = res.getColor(R.color.default_circle_indicator_fill_color);
        int strokeColor = res.getColor(R.color.default_circle_indicator_stroke_color);
        float strokeWidth = res.getDimension(R.dimen.default_circle_indicator_stroke_width);
        float radius = res.getDimension(R.dimen.default_circle_indicator_radius);
        int ratio = res.getInteger(R.integer.default_circle_indicator_ratio);

        pagePaint.setStyle(Style.FILL);
        pagePaint.setColor(pageColor);

        fillPaint.setStyle(Style.FILL);
        fillPaint.setColor(fillColor);

        strokePaint.setStyle(Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);

        this.radius = radius;

        this.ratio = ratio;
    }

    public RecycleCirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Dots sit in one row at the top padding, with centres spacing = radius * ratio apart; the
     * first centre starts one radius in from the left padding. When centred, the row shifts by
     * half the free width minus half of count * spacing. Example: width 300, no padding, count 3,
     * spacing 20 gives xLeft = 150 - 30 = 120, so centres land at 120 + radius, 140 + radius and
     * 160 + radius.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bail if we don't have a viewpager or there is at most one page
        if (viewPager == null || pageCount <= 1) {
            return;
        }
        // A currentPage at or beyond the count has no dot, so the pager is sent to looped position
        // pageCount, which toPageIndex maps to the last page, and this frame draws nothing.
        if (this.currentPage >= pageCount) {
            this.viewPager.setCurrentItem(pageCount);
            return;
        }

        final int count = this.pageCount;
        final int width = getWidth();
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        // This local is the centre-to-centre spacing, not a circle size; circles are still drawn
        // with the field this.radius.
        final float radius = this.radius * this.ratio;

        float dX;
        float dY;

        float cx = paddingLeft + this.radius;
        float cy = this.radius + paddingTop;

        float xLeft;
        if (centered) {
            xLeft = (width - paddingLeft - paddingRight) / 2.0f - count * radius / 2.0f;
            cx += xLeft;
        }

        // The fill shrinks by half the stroke width so that the outline, centred on the full
        // radius, covers the fill's edge; for example radius 8 and stroke 2 give a fill radius of
        // 7.
        float pageFillRadius = this.radius;
        if (strokePaint.getStrokeWidth() > 0) {
            pageFillRadius -= strokePaint.getStrokeWidth() / 2.0f;
        }

        // Draw stroked circles
        for (int iLoop = 0; iLoop < count; iLoop++) {
            dX = cx + iLoop * radius;
            dY = cy;

            // Only paint fill if not completely transparent
            if (pagePaint.getAlpha() > 0) {
                canvas.drawCircle(dX, dY, pageFillRadius, pagePaint);
            }

            // Only paint stroke if a stroke width was non-zero
            if (pageFillRadius != this.radius) {
                canvas.drawCircle(dX, dY, this.radius, strokePaint);
            }
        }

        // Draw the filled circle according to the current scroll
        float cx2 = (this.currentPage * radius + this.pageOffset * radius + cx);
        canvas.drawCircle(cx2, cy, this.radius, fillPaint);
    }

    public void setViewPager(ViewPager aViewPager) {
        viewPager = aViewPager;
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Binds the pager and moves it to a looped position, but does not register this view as a
     * page-change listener, so later page changes reach the dots only if setViewPager was also
     * called.
     */
    public void setViewPagerWithItem(ViewPager view, int initialPosition) {
        viewPager = view;

        setCurrentItem(initialPosition);
    }

    /**
     * item is a looped pager position: the pager receives it unchanged, while the dots store the
     * mapped real index. Throws IllegalStateException when no pager is bound.
     */
    public void setCurrentItem(int item) {

        final int realItem = toPageIndex(item);

        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPage = realItem;
        invalidate();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        currentPage = toPageIndex(arg0);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.position;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.position = currentPage;
        return savedState;
    }

    /**
     * Maps a looped position to a real index. With pageCount 3: 0 → 0, 1 → 0, 3 → 2, 4 → 2. With
     * pageCount 0, any input above 0 yields -1.
     */
    int toPageIndex(int loopedIndex) {
        int realIndex;
        if (loopedIndex < 1) {
            realIndex = 0;
        } else if (loopedIndex > pageCount) {
            realIndex = pageCount - 1;
        } else {
            realIndex = loopedIndex - 1;
        }
        return realIndex;
    }

    /**
     * The parcel holds the superclass state followed by one int position; writeToParcel and the
     * Parcel constructor must keep that order.
     */
    static class SavedState extends BaseSavedState {
        int position;

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }
    }
}
