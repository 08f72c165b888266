package com.calbedor.community.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that draws its current section's header pinned at the top. The adapter, a
 * PinnedHeaderProvider, tells for the first visible position whether the header is hidden (0),
 * shown (1) or pushed up by the next section (2), and fills the header in.
 */
public class PinnedHeaderListView extends ListView {

    public interface PinnedHeaderProvider {
        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position, int alpha);
    }

    private View headerView;
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        // The header is drawn over the list, so the list's top edge fade would show through it.
        setFadingEdgeLength(0);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (headerView != null) {
            headerView.layout(0, 0, headerWidth, headerHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    public void configureHeaderView(int position) {
        ListAdapter adapter = getAdapter();
        if (headerView == null || !(adapter instanceof PinnedHeaderProvider)) {
            return;
        }
        PinnedHeaderProvider provider = (PinnedHeaderProvider) adapter;
        switch (provider.getPinnedHeaderState(position)) {
            case 0:
                headerVisible = false;
                break;
            case 1:
                provider.configurePinnedHeader(headerView, position, 255);
                headerView.layout(0, 0, headerWidth, headerHeight);
                headerVisible = true;
                break;
            case 2:
                // The next section's first row pushes the header up as it reaches the top.
                View firstView = getChildAt(0);
                int y = headerHeight;
                if (firstView != null && firstView.getBottom() < headerHeight) {
                    y = firstView.getBottom();
                }
                provider.configurePinnedHeader(headerView, position, 255);
                headerView.layout(0, y - headerHeight, headerWidth, y);
                headerVisible = true;
                break;
            default:
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
