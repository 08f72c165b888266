/*
 * Pull-to-refresh container that wraps exactly one content child and adds a header strip above it.
 * Touches are intercepted only when the registered scroll target is at its top and the finger
 * moves mainly downward past the touch slop. Each later move turns finger travel into a negative
 * offset that grows the header container, slides the header in and picks a progress frame. On
 * release, ScrollRunnable animates the offset either back to 0 or to the header's full height; the
 * second case starts the refreshing animation and posts a delayed ReleaseRefreshRunnable. The
 * refresh callback runs directly or from an AsyncTask, and refreshComplete or scheduleHeaderHide
 * ends the cycle. The shared offset, headerHeight and headerState fields tie these paths together,
 * and setRefreshListener must supply a scroll target before any pull can start.
 */
package com.calbedor.community.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import com.calbedor.community.common.ResourceIds;

public class AHRefreshLayout extends RelativeLayout {
    /**
     * Header states. setHeaderState changes the header image only for NORMAL, READY and
     * REFRESHING; LOADING and DONE are only recorded.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_LOADING = 3;
    public static final int STATE_DONE = 4;
    /**
     * Finger travel is divided by this before it becomes the offset, so a 200 px drag moves the
     * header 100 px.
     */
    private static final float DRAG_RATIO = 2.0f;
    private static final Interpolator INTERPOLATOR = new RefreshLayoutInterpolator();
    private RefreshListener refreshListener;
    private View headerView;
    private LinearLayout headerContainer;
    private View headerOffsetView;
    private ImageView headerImage;
    private View scrollTarget;
    private View contentView;
    private ScrollRunnable scrollRunnable;
    /**
     * Current pull distance in px. It is zero at rest and negative while the header shows, and its
     * magnitude is the visible header height.
     */
    int offset;
    private int touchSlop;
    private float touchStartY;
    private float touchStartX;
    private float touchCurrentY;
    private float touchCurrentX;
    /**
     * Measured height of the header view, zero until the first onMeasure. It is the threshold
     * between springing back and refreshing.
     */
    int headerHeight;
    private boolean adjustHeaderMargin = true;
    private boolean isDragging = false;
    private boolean openThread = false;
    private boolean refreshing = false;
    private boolean refreshEnabled = true;
    private int headerState = STATE_NORMAL;

    public AHRefreshLayout(Context context) {
        super(context);
        initViews();
    }

    public AHRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AHRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        scrollRunnable = new ScrollRunnable();

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // The header is inflated without a parent, so its params are set by hand; -1 and -2 are
        // MATCH_PARENT and WRAP_CONTENT.
        headerView = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.ah_refresh_layout_default_header, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        headerView.setLayoutParams(params);

        headerContainer = new LinearLayout(getContext());
        // The container starts at zero height, which hides the header until applyOffset gives it
        // height.
        LayoutParams containerParams = new LayoutParams(-1, 0);
        headerContainer.setLayoutParams(containerParams);
        headerContainer.addView(headerView);

        // Both lookups search the default header and are not repeated when setHeaderView swaps the
        // header.
        headerOffsetView = headerView.findViewById(ResourceIds.id.yoffset);
        headerImage = (ImageView) headerView.findViewById(ResourceIds.id.image);

        setHeaderState(STATE_NORMAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The header is measured only while headerHeight is still zero. A top margin of minus that
        // height pushes it fully above its container; for example, a 120 px header gets topMargin
        // -120.
        if (headerView != null && headerHeight == 0) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            headerHeight = headerView.getMeasuredHeight();
            //init header margin
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = -headerHeight;
            headerView.setLayoutParams(params);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int count = getChildCount();
        // Places the content again after the normal RelativeLayout pass, so a layout during a pull
        // keeps the content shifted by the current pull distance.
        layoutContent();
    }

    private void layoutContent() {
        // Takes the magnitude because offset is negative while pulled; offset -80 puts the
        // content's top 80 px below its margin position.
        int offset = Math.abs(this.offset);
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();

        if (contentView != null) {
            final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            final int left = paddingLeft + lp.leftMargin;
            final int top = paddingTop + lp.topMargin + offset;
            final int right = left + contentView.getMeasuredWidth();
            final int bottom = top + contentView.getMeasuredHeight();

            contentView.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        final int childCount = getChildCount();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Exactly one child is accepted from XML, and it becomes the content. The header container
        // is added after it as child 1, so it is drawn above the content.
        if (getChildCount() != 1) {
            throw new IllegalArgumentException(getClass().getName() + " only have one child view");
        }
        contentView = getChildAt(0);
        addView(headerContainer);
    }

    private void updatePull() {
        // touchCurrentY keeps the down position, while onTouchEvent writes each move's Y into
        // touchStartY, so a downward drag gives a negative value. For example, down at 100 and now
        // at 300 gives -200 and an offset of -100; min clamps upward drags to 0.
        final float dragDistance = touchCurrentY - touchStartY;
        final float realDragDistance = Math.min(dragDistance, 0f);

        final int realOffset = Math.round(realDragDistance / DRAG_RATIO);
        applyOffset(realOffset);
        setUIState(realOffset);
        // This runs after setUIState, so the distance-based frame replaces the image that
        // setHeaderState just set.
        setImage(realOffset);
    }

    private void setUIState(int realOffset) {
        // A zero offset leaves the state unchanged. Past the header's height the state is READY;
        // otherwise it is NORMAL.
        if (realOffset != 0) {
            if (Math.abs(realOffset) > headerHeight) {
                setHeaderState(STATE_READY);
            } else {
                setHeaderState(STATE_NORMAL);
            }
        }
    }

    /**
     * Moves header and content together. With headerHeight 100 and offset -40, the header's top
     * margin becomes -60 and the container becomes 40 px tall, so the header's bottom 40 px show.
     */
    protected void applyOffset(int offset) {
        this.offset = offset;

        if (adjustHeaderMargin) {
            LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
            headerParams.topMargin = -headerHeight - offset;
            headerView.setLayoutParams(headerParams);

            ViewGroup.LayoutParams containerParams = headerContainer.getLayoutParams();
            containerParams.height = Math.abs(offset);
            headerContainer.setLayoutParams(containerParams);
        }

        if (contentView != null) {
            contentView.offsetTopAndBottom(offset);
        }
        invalidate();
    }

    /**
     * A null view is ignored. headerHeight, headerImage and headerOffsetView keep referring to the
     * default header.
     */
    public void setHeaderView(View view) {
        if (view != null) {
            headerView = view;
            refreshHeaderContainer();
        }
    }

    private void refreshHeaderContainer() {
        if (headerContainer != null) {
            headerContainer.removeAllViews();
            if (headerView != null) {
                headerContainer.addView(headerView);
            }
        }
    }

    /**
     * Builds fresh params with height 0, so calling this during a pull collapses the container
     * until the next applyOffset.
     */
    public void setHeaderLayoutTopMargin(int top) {
        LayoutParams containerParams = new LayoutParams(-1, 0);
        containerParams.topMargin = top;
        headerContainer.setLayoutParams(containerParams);
    }

    /**
     * Sets the height of the yoffset view inside the default header. headerHeight is not measured
     * again after the first pass.
     */
    public void setHeaderViewOffsetY(int height) {
        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) headerOffsetView.getLayoutParams();
        headerParams.height = height;
        headerOffsetView.setLayoutParams(headerParams);
    }

    /**
     * Start and end use the same convention as offset: zero at rest, negative while pulled.
     */
    final void startScroll(int start, int end, int duration) {
        scrollRunnable.startScrolling(start, end, duration);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean intercept = false;
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (canPullDown()) {
                    float currentY = e.getY();
                    float currentX = e.getX();
                    float dy = currentY - touchStartY;
                    float dx = currentX - touchStartX;
                    float dys = Math.abs(dy);
                    float dxs = Math.abs(dx);
                    // Takes over the gesture only when vertical travel passes the touch slop,
                    // exceeds horizontal travel and points downward. The start point is reset
                    // here, so the pull is measured from the moment of interception.
                    if (dys > touchSlop && dys > dxs) {
                        if (dy >= 1f && canPullDown()) {
                            intercept = true;
                            touchStartY = currentY;
                            touchStartX = currentX;
                            isDragging = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // DOWN is never intercepted. It only records the start and clears offset and
                // isDragging, and only when the target is at its top.
                if (canPullDown()) {
                    offset = 0;
                    touchCurrentY = touchStartY = e.getY();
                    touchCurrentX = touchStartX = e.getX();
                    isDragging = false;
                }
                break;
        }

        return intercept || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(@android.support.annotation.NonNull MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN while the target is at its top makes the later MOVE and UP events
                // come to this view.
                if (canPullDown()) {
                    touchCurrentY = touchStartY = event.getY();
                    touchCurrentX = touchStartX = event.getX();
                    handled = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves count only after onInterceptTouchEvent has set isDragging.
                if (isDragging) {
                    touchStartY = event.getY();
                    touchStartX = event.getX();
                    updatePull();
                    handled = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a nonzero pull animates, so a plain tap leaves the layout untouched.
                if (offset != 0) {
                    release();
                }
                break;
        }

        return handled || super.onTouchEvent(event);
    }

    /**
     * With headerHeight 100, offset -150 scrolls to -100 over 500 ms and starts refreshing, while
     * offset -60 scrolls back to 0. The runnable is posted after the same 500 ms that the scroll
     * takes.
     */
    private void release() {
        if (offset != 0) {
            if (Math.abs(offset) > headerHeight) {
                startScroll(offset, -headerHeight, 500);
                setHeaderState(STATE_REFRESHING);
                Handler handler = new Handler();
                handler.postDelayed(new ReleaseRefreshRunnable(this), 500);
            } else {
                startScroll(offset, 0, 500);
            }
        }
    }

    public void setHeaderState(int state) {
        // Repeating the current state is ignored, so repeated calls during a drag do not reset the
        // image or restart the animation.
        if (state == headerState) {
            return;
        }

        headerImage.clearAnimation();
        switch (state) {
            case STATE_NORMAL:
                headerImage.setImageResource(ResourceIds.drawable.icon_refresh_1);
                break;
            case STATE_READY:
                headerImage.setImageResource(ResourceIds.drawable.icon_refresh_11);
                break;
            case STATE_REFRESHING:
                headerImage.setImageResource(ResourceIds.drawable.ahrefresh_loading);
                // ahrefresh_loading must be an animation-list, because the drawable is cast to
                // AnimationDrawable and started.
                AnimationDrawable drawable = (AnimationDrawable) headerImage.getDrawable();
                drawable.start();
                break;
            default:
                break;
        }
        headerState = state;
    }

    private void setImage(int realOffset) {
        // Splits the header height into 11 steps. With headerHeight 110 each step is 10 px, so
        // offset -55 gives step 5 and frame 5, and any pull of 110 px or more shows frame 11.
        int s = Math.abs(realOffset) / (headerHeight / 11);
        if (s <= 1) {
            headerImage.setImageResource(ResourceIds.drawable.icon_refresh_1);
        } else if (s == 2) {
            headerImage.setImageResource(ResourceIds.drawable.icon_refresh_2);
        } else if (s == 3) {
            headerImage.setImageResource(ResourceIds.drawable.icon_refresh_3);
        } else if (s == 4) {
            headerImage.setImageResource(ResourceIds.drawable.icon_refresh_4);
        } else if (s == 5) {
            headerImage.setImageResource(ResourceIds.drawable.icon_refresh_5);
        } else if (s == 6) {
            headerImage.setImageResource(ResourceIds.drawable.icon_refresh_6);
        } else if (s == 7) {
            headerImage.setImageResource(ResourceIds.drawable.icon_refresh_7);
        } else if (s == 8) {
            headerImage.setImageResource(ResourceIds.drawable.icon_refresh_8);
        } else if (s == 9) {
            headerImage.setImageResource(ResourceIds.drawable.icon_refresh_9);
        } else if (s == 10) {
            headerImage.setImageResource(ResourceIds.drawable.icon_refresh_10);
        } else {
            headerImage.setImageResource(ResourceIds.drawable.icon_refresh_11);
        }
    }

    /**
     * With openThread set, the listener runs from RefreshTask. Otherwise onRefresh runs on the
     * calling thread, and refreshing stays true until refreshComplete or setRefreshing clears it.
     * A null listener skips the call.
     */
    final void triggerRefresh() {
        if (openThread) {
            RefreshTask refreshTask = new RefreshTask();
            refreshTask.execute();
        } else {
            if (refreshListener != null) {
                refreshing = true;
                refreshListener.onRefresh();
            }
        }
    }

    /**
     * Ends a refresh by clearing the flag first and then hiding the header through
     * scheduleHeaderHide.
     */
    public void refreshComplete() {
        refreshing = false;
        scheduleHeaderHide();
    }

    public void startRefresh() {
        triggerRefresh();
    }

    /**
     * Returns false while refresh is disabled or before setRefreshListener has given a target. A
     * list counts as at its top only when position 0 is first and its top sits on the list's top
     * padding, so an empty list cannot be pulled. A RecyclerView needs zero vertical scroll
     * offset, a ScrollView zero scrollY, and any other view a top of 0 in its parent.
     */
    private boolean canPullDown() {
        if (refreshEnabled && scrollTarget != null) {
            if (scrollTarget instanceof AbsListView) {
                AbsListView absListView = (AbsListView) scrollTarget;
                int firstVisiblePosition = absListView.getFirstVisiblePosition();

                if (firstVisiblePosition == 0) {
                    View firstVisibleChild = absListView.getChildAt(0);
                    if (firstVisibleChild != null) {
                        return firstVisibleChild.getTop() == scrollTarget.getPaddingTop();
                    }
                }
            } else if (scrollTarget instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) scrollTarget;
                if (recyclerView.computeVerticalScrollOffset() == 0) {
                    return true;
                }
            } else if (scrollTarget instanceof ScrollView) {
                return scrollTarget.getScrollY() == 0;
            } else {
                return scrollTarget.getTop() == 0;
            }
        }
        return false;
    }

    /**
     * Shows the header at full height in the refreshing state without a drag. It scrolls from 0 to
     * -headerHeight and posts the same delayed runnable as release.
     */
    public void holdLoading() {
        startScroll(0, -headerHeight, 500);
        setHeaderState(STATE_REFRESHING);
        Handler handler = new Handler();
        handler.postDelayed(new ReleaseRefreshRunnable(this), 500);
    }

    /**
     * canPullDown uses the scroll target to decide whether a pull may start; the target need not
     * be the content child.
     */
    public void setRefreshListener(View scrollTarget, RefreshListener refreshListener) {
        this.scrollTarget = scrollTarget;
        this.refreshListener = refreshListener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setIsOpenThread(boolean openThread) {
        this.openThread = openThread;
    }

    public void setRefreshEnable(boolean enable) {
        this.refreshEnabled = enable;
    }

    /**
     * Schedules hiding the header; no delay when the header is in the normal state, 500ms otherwise.
     */
    public void scheduleHeaderHide() {
        Handler handler = new Handler();
        // The delay is chosen before the state becomes DONE, so it reflects the state the header
        // had when hiding began.
        handler.postDelayed(new HeaderHideRunnable(this), headerState == STATE_NORMAL ? 0 : 500);
        setHeaderState(STATE_DONE);
    }

    /**
     * onRefresh runs on the AsyncTask worker thread. onPostExecute runs on the main thread,
     * reports onRefreshFinished, clears refreshing and hides the header.
     */
    private class RefreshTask extends AsyncTask<String, String , String> {

        @Override
        protected String doInBackground(String... strings) {
            if (refreshListener != null) {
                refreshing = true;
                refreshListener.onRefresh();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String o) {
            super.onPostExecute(o);
            if (refreshListener != null) {
                refreshListener.onRefreshFinished();
                refreshing = false;
            }
            refreshComplete();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        private String result;
    }

    /**
     * Drives offset animations. A Scroller runs from 0 to start minus end, and each frame applies
     * start minus its current Y, so the offset moves from start to end; for start -150 and end
     * -100 the scroller goes from 0 to -50 and the offsets from -150 to -100.
     */
    class ScrollRunnable implements Runnable {
        private int targetY;
        private int startY;
        private boolean scrolling = false;

        private Scroller scroller = new Scroller(getContext());

        public ScrollRunnable() {
        }

        @Override
        public void run() {
            // The runnable reposts itself each frame until the scroller ends, then finishScroll
            // snaps the offset exactly to targetY.
            boolean finished = !scroller.computeScrollOffset() || scroller.isFinished();
            int currentY = scroller.getCurrY();
            if (!finished) {
                applyOffset(startY - currentY);
                post(this);
            } else {
                finishScroll();
            }
        }

        private void finishScroll() {
            applyOffset(targetY);
            clearScrolling();
        }

        private void clearScrolling() {
            scrolling = false;
            removeCallbacks(this);
        }

        /**
         * Stops a running animation at its current offset without snapping to targetY.
         */
        public void cancelScroll() {
            if (scrolling) {
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                clearScrolling();
            }
        }

        public void startScrolling(int startY, int endY, int duration) {
            // Equal start and end do nothing. Any earlier frame callback is removed and a fresh
            // Scroller is used, so a new scroll replaces one in progress.
            if (startY != endY) {
                this.startY = startY;
                this.targetY = endY;
                removeCallbacks(this);
                scroller = new Scroller(getContext());
                scroller.startScroll(0, 0, 0, startY - endY, duration);
                post(this);
                scrolling = true;
            }
        }
    }

    /**
     * onRefresh may be called on a worker thread when openThread is set. This class calls
     * onRefreshFinished only from RefreshTask.
     */
    public interface RefreshListener {
        void onRefresh();

        void onRefreshFinished();
    }
}
