/*
 * A horizontally draggable row. A ViewDragHelper captures only the front child and lets it move
 * between x = 0 and minus the back child's width, so the back child shows through as the front
 * slides left. Touches pass from onInterceptTouchEvent and onTouchEvent into the helper. On
 * release the front settles fully open or closed, and computeScroll advances that animation frame
 * by frame. The status field is shared state: drag-state changes set it and notify the listener,
 * onLayout reads it to keep an open row open across relayouts, and close() animates back to 0.
 */
package com.calbedor.community.common.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row whose front (second child) slides left to uncover the view behind it (first child,
 * e.g. a delete button), as wide as that view. A FrontLayout front is told of this layout, so it
 * takes taps while the row is open and closes it.
 */
public class SlideDeleteLayout extends FrameLayout {
    /**
     * Sliding is set only when a finger starts dragging. Open or Close is decided when the helper
     * goes idle, so a programmatic close() keeps the previous status until it settles.
     */
    public enum Status {
        Open, Close, Sliding
    }

    public interface SlideListener {
        void onSlideOpened(SlideDeleteLayout slideDeleteLayout);

        void onSlideStarted(SlideDeleteLayout slideDeleteLayout);

        void onSlideEnded(SlideDeleteLayout slideDeleteLayout);

        void onSlideClosed(SlideDeleteLayout slideDeleteLayout);
    }

    private final ViewDragHelper dragHelper;
    private Status status = Status.Close;
    private SlideListener slideListener;
    private View frontView;
    private View backView;

    public SlideDeleteLayout(Context context) {
        this(context, null);
    }

    public SlideDeleteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the front child can be captured; the back child never moves.
                return child == frontView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A nonzero range lets the helper claim horizontal drags that start over clickable
                // children of the front.
                return backView.getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the front between fully open and closed. With a back width of 120, a drag
                // to -200 clamps to -120 and a drag to +30 clamps to 0.
                return Math.max(-backView.getWidth(), Math.min(0, left));
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_DRAGGING) {
                    status = Status.Sliding;
                    if (slideListener != null) {
                        slideListener.onSlideStarted(SlideDeleteLayout.this);
                    }
                } else if (state == ViewDragHelper.STATE_IDLE) {
                    // Decided from the settled position: left 0 means closed, any other left
                    // (normally minus the back width) means open.
                    status = frontView.getLeft() == 0 ? Status.Close : Status.Open;
                    if (slideListener != null) {
                        // onSlideEnded fires at every idle, including after a close() settle, and
                        // always before onSlideOpened or onSlideClosed.
                        slideListener.onSlideEnded(SlideDeleteLayout.this);
                        if (status == Status.Open) {
                            slideListener.onSlideOpened(SlideDeleteLayout.this);
                        } else {
                            slideListener.onSlideClosed(SlideDeleteLayout.this);
                        }
                    }
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Any leftward fling opens and any rightward fling closes. With no velocity, the
                // row opens past half the back width. With a width of 120: left -70 gives 70 > 60
                // and opens, while left -50 closes.
                boolean open = xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > backView.getWidth() / 2);
                // This only starts the settle; computeScroll moves the front on each frame until
                // the helper reports idle.
                dragHelper.settleCapturedViewAt(open ? -backView.getWidth() : 0, 0);
                ViewCompat.postInvalidateOnAnimation(SlideDeleteLayout.this);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order matters: the first child is the back view, the second the front.
        backView = getChildAt(0);
        frontView = getChildAt(1);
        if (frontView instanceof FrontLayout) {
            ((FrontLayout) frontView).setSlideDeleteLayout(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout layout puts the front back at left 0. An open row is shifted again, e.g. by
        // -120 for a back width of 120, so it does not snap shut on relayout.
        super.onLayout(changed, left, top, right, bottom);
        if (status == Status.Open) {
            frontView.offsetLeftAndRight(-backView.getWidth() - frontView.getLeft());
        }
    }

    public Status getStatus() {
        return status;
    }

    public void close() {
        // Returns false when the front is already at 0, so a closed row neither animates nor fires
        // callbacks.
        if (dragHelper.smoothSlideViewTo(frontView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void setOnSlideListener(SlideListener listener) {
        slideListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper intercepts only once a drag passes its slop on the front, so taps still reach
        // the front's children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each call moves the front one step. When settling ends the helper switches to idle,
        // which updates status and notifies the listener.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
