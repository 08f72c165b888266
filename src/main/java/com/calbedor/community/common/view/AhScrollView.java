/*
 * ScrollView that forwards every scroll change to one optional listener. It also reports when the
 * visible bottom reaches the end of the content.
 */
package com.calbedor.community.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class AhScrollView extends ScrollView {
    private OnScrollListener scrollListener;

    public AhScrollView(Context context) {
        super(context);
    }

    public AhScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AhScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public AhScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);

            // The bottom is reached when height plus scrollY covers the scroll range. Height 800
            // and scrollY 1200 against a range of 2000 fires onScrollBottom, and it fires again on
            // each later change while the view stays there.
            if ((getHeight() + getScrollY()) >= computeVerticalScrollRange()) {
                scrollListener.onScrollBottom(this);
            }
        }
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);

        void onScrollBottom(AhScrollView ahScrollView);
    }
}
