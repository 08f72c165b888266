/*
 * Draws one dot per adapter page, centred horizontally, and keeps currentPage in step with the
 * pager by registering itself as a page-change listener in setViewPager. Page selection repaints
 * the dots. Scroll and state events are passed on to the single optional listener set through
 * setOnPageChangeListener. setCurrentItem needs setViewPager to have run first, because it drives
 * the pager directly.
 */
package com.calbedor.community.common.emojilibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.calbedor.community.common.emojilibrary.EmojiPagerContract;

/**
 * A row of dots under a ViewPager, one a page; the current page's dot is filled.
 */
public class CirclePageIndicator extends View implements EmojiPagerContract {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 3 dp radius in pixels: at density 2 it is 6 px, and the dots sit 24 px apart, centre
        // to centre.
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setColor(0xffdddddd);
        fillPaint.setColor(0xffcccccc);
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    @Override
    public void initPager() {
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager emojiViewPager) {
        viewPager = emojiViewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        initPager();
    }

    @Override
    public void setViewPager(ViewPager emojiViewPager, int index) {
        setViewPager(emojiViewPager);
        setCurrentItem(index);
    }

    @Override
    public void setCurrentItem(int position) {
        // When the page changes, ViewPager also fires onPageSelected, which sets currentPage as
        // well; the assignment below covers the case where the page is unchanged.
        viewPager.setCurrentItem(position);
        currentPage = position;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        pageChangeListener = onPageChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pager or adapter, nothing is drawn. The count is read on every draw, so the dots
        // follow adapter changes once the view is invalidated.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        float step = radius * 4;
        // Centres the row: width 200 and radius 6 give step 24, and 5 dots span 96 px, so x is 52
        // and the last dot sits at 148.
        float x = (getWidth() - step * (count - 1)) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * step, y, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
