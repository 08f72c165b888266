/*
 * A vertical pull-to-refresh container. The first child that is not the circle fills the padded
 * area, and an added circle ImageView sits centered above it, starting one diameter above the top
 * edge and hidden. A pull starts only when the child is scrolled to its top and nothing is
 * refreshing. Finger travel times DRAG_RATE moves the circle down and grows the spinner arc. On
 * release, pulls past spinnerFinalOffset set refreshing and animate to the rest position, while
 * shorter pulls start OffsetAnimation. setRefreshing drives the same circle from code. The
 * package-private fields are shared with the animation classes, which receive this layout.
 */
package com.calbedor.community.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Pull-to-refresh around one child: pulling the child down from its top brings a spinning circle
 * down; released far enough, the circle stays and the listener's onRefresh runs. Ending the
 * refresh moves the circle up out of sight (OffsetAnimation) and hides it.
 */
public class SwipeRefreshLayout extends ViewGroup {
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * These dp values are converted with the screen density in the constructor. At density 2 the
     * circle is 80 px wide and spinnerFinalOffset is 128 px.
     */
    private static final int CIRCLE_DIAMETER_DP = 40;
    private static final int SPINNER_OFFSET_DP = 64;
    /**
     * Finger travel is halved, so a 200 px drag gives an overscroll of 100.
     */
    private static final float DRAG_RATE = .5f;
    private static final int ANIMATION_DURATION = 300;

    /**
     * Added as a child in the constructor; getTarget skips it by identity.
     */
    final ImageView circleView;
    final CircularProgressDrawable progressDrawable;
    RefreshListener listener;
    /**
     * True from a successful pull or setRefreshing(true) until setRefreshing(false). While true,
     * canStartPull rejects new pulls.
     */
    boolean refreshing;
    /** Whether the running animation ends in a call to the listener (a refresh the user pulled). */
    boolean notify;
    boolean usingCustomStart;
    /**
     * The hidden resting top, -diameter. Pull positions are measured from it.
     */
    int originalOffsetTop;
    /**
     * The circle's current top, re-read from the view after every offset. onLayout places the
     * circle here, so a relayout keeps the pulled or refreshing position.
     */
    int currentTargetOffsetTop;
    /**
     * Used both as the release threshold and as where the refreshing circle's bottom rests, since
     * the rest top is spinnerFinalOffset - diameter.
     */
    float spinnerFinalOffset;
    int hideDistance;
    /** Where the circle was when the move to the refreshing position began. */
    int from;
    private final int circleDiameter;
    /**
     * The downward distance a finger must move before a pull is claimed.
     */
    private final int touchSlop;
    private View target;
    private float initialDownY;
    private boolean beingDragged;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        circleDiameter = (int) (CIRCLE_DIAMETER_DP * density);
        spinnerFinalOffset = SPINNER_OFFSET_DP * density;
        hideDistance = (int) spinnerFinalOffset;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Starts one diameter above the top, fully out of view.
        originalOffsetTop = currentTargetOffsetTop = -circleDiameter;
        progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
        ShapeDrawable background = new ShapeDrawable(new OvalShape());
        background.getPaint().setColor(Color.WHITE);
        circleView = new ImageView(context);
        circleView.setBackgroundDrawable(background);
        circleView.setImageDrawable(progressDrawable);
        // Stays GONE until a pull moves it or setRefreshing(true) shows it.
        circleView.setVisibility(View.GONE);
        addView(circleView);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Shows (true) or ends (false) the refreshing state without calling the listener.
     */
    public void setRefreshing(boolean refreshing) {
        // A repeated call does nothing, so a running animation is not restarted.
        if (refreshing == this.refreshing) {
            return;
        }
        if (refreshing) {
            setRefreshing(true, false);
            // Offsets are relative, so the target top minus the current top is passed. At density
            // 2: 128 - 80 = 48 is the rest top, reached from -80 by an offset of 128.
            setTargetOffsetTopAndBottom((int) (spinnerFinalOffset - circleDiameter) - currentTargetOffsetTop, true);
            // notify is false here, so this path is set up without the listener being called.
            startCircleAnimation(new ProgressScaleAnimation(this));
        } else {
            // Cleared before the animation starts, so a new pull is allowed right away.
            this.refreshing = false;
            startCircleAnimation(new OffsetAnimation(this));
        }
    }

    private void setRefreshing(boolean refreshing, boolean notify) {
        this.refreshing = refreshing;
        this.notify = notify;
        circleView.setVisibility(View.VISIBLE);
        // Resets the scale to full size in case an earlier animation shrank the circle.
        setAnimationProgress(1f);
    }

    private void startCircleAnimation(Animation animation) {
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(new RefreshAnimationListener(this));
        // Cancels any running circle animation before the new one starts.
        circleView.clearAnimation();
        circleView.startAnimation(animation);
    }

    void setTargetOffsetTopAndBottom(int offset, boolean requiresUpdate) {
        // Keeps the circle drawn above the target. getTarget matches by identity, not by index, so
        // the reorder is harmless.
        circleView.bringToFront();
        circleView.offsetTopAndBottom(offset);
        // Read back from the view so later relative offsets and onLayout use the true position.
        currentTargetOffsetTop = circleView.getTop();
        if (requiresUpdate) {
            invalidate();
        }
    }

    void setAnimationProgress(float progress) {
        circleView.setScaleX(progress);
        circleView.setScaleY(progress);
    }

    private View getTarget() {
        // Cached after the first lookup and stays null if the circle is the only child.
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != circleView) {
                    target = getChildAt(i);
                    break;
                }
            }
        }
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View child = getTarget();
        if (child != null) {
            // The target gets exactly the padded size.
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        circleView.measure(MeasureSpec.makeMeasureSpec(circleDiameter, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(circleDiameter, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getTarget();
        if (child != null) {
            child.layout(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom());
        }
        // Centered horizontally; vertically the circle sits at the stored offset.
        int left = (getMeasuredWidth() - circleDiameter) / 2;
        circleView.layout(left, currentTargetOffsetTop, left + circleDiameter, currentTargetOffsetTop + circleDiameter);
    }

    private boolean canStartPull() {
        View child = getTarget();
        // canScrollVertically(-1) is true while the child can still scroll up, so pulls start only
        // at its top.
        return isEnabled() && !refreshing && child != null && !child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canStartPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward travel past the slop claims the gesture; upward moves never do.
                // With a slop of 16, a 20 px drag down starts the pull.
                if (ev.getY() - initialDownY > touchSlop) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the child.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canStartPull()) {
            return false;
        }
        // Measured from the down point recorded in onInterceptTouchEvent or in the DOWN case
        // below.
        float overscroll = (ev.getY() - initialDownY) * DRAG_RATE;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (overscroll > 0) {
                    circleView.setVisibility(View.VISIBLE);
                    // The arc grows linearly to 0.8 at the threshold. At density 2 an overscroll
                    // of 64 gives 64 / 128 × 0.8 = 0.4.
                    progressDrawable.setStartEndTrim(0f, Math.min(.8f, overscroll / spinnerFinalOffset * .8f));
                    // The circle follows the overscroll, capped at 1.5 × spinnerFinalOffset. At
                    // density 2 the cap is 192, so the top stops at -80 + 192 = 112.
                    int top = originalOffsetTop + (int) Math.min(overscroll, spinnerFinalOffset * 1.5f);
                    setTargetOffsetTopAndBottom(top - currentTargetOffsetTop, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                // The threshold compares the halved travel, so at density 2 the finger must move
                // more than 256 px.
                if (overscroll > spinnerFinalOffset) {
                    setRefreshing(true, true);
                    // Records the start position before the animation toward the refreshing spot
                    // begins.
                    from = currentTargetOffsetTop;
                    startCircleAnimation(new ResetPositionAnimation(this));
                } else {
                    startCircleAnimation(new OffsetAnimation(this));
                }
                return false;
        }
        return true;
    }
}
