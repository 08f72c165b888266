/*
 * Scroll view whose top zoom area stretches when the user drags down while the view is scrolled to
 * the top, then shrinks back with an eased animation on release. Content sits in a vertical
 * LinearLayout: a FrameLayout with the zoom and header views, then the scrolling content.
 * Interception starts a drag once a downward move beyond touch slop outweighs the horizontal move.
 * onTouchEvent turns the drag distance into extra height, and on release ElasticAnimator posts
 * itself frame by frame to return to headerHeight. headerHeight comes from setHeaderLayoutParams
 * or from the first layout after a zoom view exists.
 */
package com.calbedor.community.common.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 可下拉放大顶部的ScrollView
 */
public class ZoomScrollView extends ScrollView {

    /**
     * Divides the drag distance, so the zoom area grows at half the finger's speed.
     */
    private static final float DURATION_SCALE = 2.0f;
    private static final Interpolator INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Quintic ease-out: (t-1)^5+1 gives 0 at t=0, about 0.97 at t=0.5 and 1 at t=1, so
            // most of the shrink happens early.
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    private View zoomView;
    private View headerView;
    private FrameLayout zoomContainer;
    private LinearLayout contentLayout;
    private View scrollContentView;
    /**
     * Posts itself to restore the zoom area's height after a pull ends.
     */
    private ElasticAnimator scroller;

    private int touchSlop;
    private int headerHeight;
    /**
     * True after setHeaderLayoutParams; only then is zoomView's own height resized along with the
     * container.
     */
    private boolean headerLayoutSet = false;
    /**
     * Set once a move has changed heights, so release springs back only after a real pull.
     */
    private boolean pulled = false;
    private boolean dragging = false;
    /**
     * downY is the origin the pull distance is measured from; lastX and lastY hold the latest
     * tracked position.
     */
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public ZoomScrollView(Context context) {
        super(context);
        init();
    }

    public ZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZoomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        scroller = new ElasticAnimator();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        contentLayout = new LinearLayout(getContext());
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        zoomContainer = new FrameLayout(getContext());
        if (zoomView != null) {
            zoomContainer.addView(zoomView);
        }
        if (headerView != null) {
            zoomContainer.addView(headerView);
        }
        contentLayout.addView(zoomContainer);
        if (scrollContentView != null) {
            contentLayout.addView(scrollContentView);
        }
        // Turns off clipping so children can draw outside their slots while heights change.
        contentLayout.setClipChildren(false);
        zoomContainer.setClipChildren(false);
        addView(contentLayout);
    }

    /**
     * Null is ignored; otherwise the zoom container is rebuilt so the header stays above the zoom
     * view.
     */
    public void setHeaderView(View headerView) {
        if (headerView != null) {
            this.headerView = headerView;
            refreshZoomLayout();
        }
    }

    public void setZoomView(View zoomView) {
        if (zoomView != null) {
            this.zoomView = zoomView;
            refreshZoomLayout();
        }
    }

    private void refreshZoomLayout() {
        if (zoomContainer != null) {
            // Rebuilding in a fixed order keeps the zoom view at the bottom and the header drawn
            // over it.
            zoomContainer.removeAllViews();
            if (zoomView != null) {
                zoomContainer.addView(zoomView);
            }
            if (headerView != null) {
                zoomContainer.addView(headerView);
            }
        }
    }

    /**
     * Replaces any previous content view; it lands below the zoom container because it is appended
     * after it.
     */
    public void setScrollContentView(View scrollContentView) {
        if (scrollContentView != null) {
            if (this.scrollContentView != null) {
                contentLayout.removeView(this.scrollContentView);
            }
            this.scrollContentView = scrollContentView;
            contentLayout.addView(this.scrollContentView);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Coordinates are recorded only at the top; a down elsewhere keeps old values,
                // which the isAtTop checks on move then guard.
                if (isAtTop()) {
                    downY = lastY = ev.getY();
                    downX = lastX = ev.getX();
                    dragging = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isAtTop()) {
                    float moveY = ev.getY();
                    float moveX = ev.getX();
                    float yDiff = moveY - lastY;
                    float xDiff = moveX - lastX;
                    float absYdiff = Math.abs(yDiff);
                    // Intercepts only a downward move beyond touch slop that is larger than the
                    // horizontal move. lastY still holds the down position, so this measures total
                    // travel. Returning true routes the following events to onTouchEvent.
                    if (absYdiff > touchSlop && absYdiff > Math.abs(xDiff) && yDiff >= 1 && isAtTop()) {
                        lastY = moveY;
                        lastX = moveX;
                        dragging = true;
                        return dragging;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(@android.support.annotation.NonNull MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down at the top lets this view receive the moves that follow even
                // when no child took it.
                if (isAtTop()) {
                    downY = lastY = ev.getY();
                    downX = lastX = ev.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Covers drags that reach this view directly, where interception never set
                // dragging.
                if (!dragging && isAtTop() && ev.getY() - lastY > touchSlop
                        && ev.getY() - lastY > Math.abs(ev.getX() - lastX)) {
                    dragging = true;
                }
                if (dragging) {
                    lastY = ev.getY();
                    lastX = ev.getX();
                    // Each move sizes from downY rather than from the previous move, so the height
                    // tracks total finger travel.
                    applyPull();
                    pulled = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Springs back only when a pull actually resized the header.
                    if (isPulled()) {
                        springBack();
                        pulled = false;
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    protected boolean isAtTop() {
        return getScrollY() == 0;
    }

    private void applyPull() {
        // A downward pull makes lastY larger than downY, so the offset is zero or negative, and
        // moves above the origin clamp to 0. Down at 100 and now at 300 gives -200, halved to
        // -100.
        float offset = Math.min(downY - lastY, 0);
        int pull = Math.round(offset / DURATION_SCALE);
        setPullOffset(pull);
    }

    /**
     * Stops any running spring-back, then sets the container, and zoomView if header params were
     * set, to headerHeight plus the offset's magnitude: 400 + 100 = 500.
     */
    protected void setPullOffset(int offset) {
        if (scroller != null && !scroller.isStopped()) {
            scroller.stop();
        }
        ViewGroup.LayoutParams lp = zoomContainer.getLayoutParams();
        lp.height = headerHeight + Math.abs(offset);
        zoomContainer.setLayoutParams(lp);
        if (headerLayoutSet) {
            ViewGroup.LayoutParams viewLayoutParams = zoomView.getLayoutParams();
            viewLayoutParams.height = headerHeight + Math.abs(offset);
            zoomView.setLayoutParams(viewLayoutParams);
        }
    }

    public boolean isPulled() {
        return pulled;
    }

    protected void springBack() {
        // Runs 100 ms of eased shrinking, starting from the container's current bottom.
        scroller.start(100);
    }

    public void setHeaderLayoutParams(LinearLayout.LayoutParams lp) {
        if (zoomContainer != null) {
            zoomContainer.setLayoutParams(lp);
            // Expects a pixel height, since it becomes headerHeight, the resting height that every
            // pull and spring-back is based on.
            headerHeight = lp.height;
            headerLayoutSet = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Takes the container's laid-out height once, and only when no height was given and a zoom
        // view exists.
        if (headerHeight == 0 && zoomView != null) {
            headerHeight = zoomContainer.getHeight();
        }
    }

    /**
     * Runs on the UI thread through post and recomputes the zoom height from elapsed time each
     * frame until the scale reaches 1 or stop is called.
     */
    class ElasticAnimator implements Runnable {

        protected long duration;
        protected long startTime;
        protected float startScale;
        protected boolean stopped = true;

        public void stop() {
            stopped = true;
        }

        public boolean isStopped() {
            return stopped;
        }

        @Override
        public void run() {
            if (zoomView == null) {
                return;
            }
            if (stopped) {
                return;
            }
            // A start scale of 1 or less means nothing was stretched; the runnable then returns
            // without reposting.
            if (startScale > 1.0) {
                // Progress uses the same uptime clock that start() read.
                float t = ((float) SystemClock.uptimeMillis() - startTime) / duration;
                // With headerHeight 400 and bottom 600, startScale is 1.5; at t 0.5 the scale is
                // 1.5 - 0.5 * 0.97, about 1.016, giving height 406.
                float scale = startScale - (startScale - 1) * INTERPOLATOR.getInterpolation(t);
                ViewGroup.LayoutParams layoutParams = zoomContainer.getLayoutParams();
                if (scale > 1) {
                    layoutParams.height = (int) (headerHeight * scale);
                    zoomContainer.setLayoutParams(layoutParams);
                    if (headerLayoutSet) {
                        ViewGroup.LayoutParams viewLayoutParams = zoomView.getLayoutParams();
                        viewLayoutParams.height = (int) (scale * headerHeight);
                        zoomView.setLayoutParams(viewLayoutParams);
                    }
                    post(this);
                } else {
                    // At t 1 the scale reaches 1, and past it the eased value exceeds 1, so the
                    // animation ends here.
                    stopped = true;
                }
            }
        }

        public void start(long duration) {
            if (zoomView == null) {
                return;
            }
            this.startTime = SystemClock.uptimeMillis();
            this.duration = duration;
            // The current stretch as a ratio of the resting height, read from the container's
            // bottom edge.
            this.startScale = (float) zoomContainer.getBottom() / headerHeight;
            stopped = false;
            post(this);
        }
    }
}
