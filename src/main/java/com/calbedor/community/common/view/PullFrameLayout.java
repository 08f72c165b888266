/*
 * Lets the single child be dragged vertically while the registered scroll target sits at an edge,
 * then animates it back when the finger lifts or leaves the edge. A list counts only at its top,
 * and a scroll view at its bottom or its top. Every move event is decided in dispatchTouchEvent:
 * at an edge, the finger's vertical travel divided by 1.8 is added to pullOffset through pullBy
 * and the event is consumed; otherwise the event goes to the children as usual. pullOffset is the
 * child's total displacement, and lastOffset is the part already applied with offsetTopAndBottom,
 * so applyOffset only moves the difference. PullScroller runs the bounce by posting itself each
 * frame and feeding Scroller deltas to moveBy until pullOffset returns to 0.
 */
package com.calbedor.community.common.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * 当滚动目标到达顶部或底部时拖动唯一的子View，松开后回弹
 */
public class PullFrameLayout extends FrameLayout {

	private static final int STATE_IDLE = 0;
	
	private final float dragRatio = 1.8f;
	private boolean refreshEnabled = true;
	
	private View contentView;
	private int pullOffset = 0;
	private int lastOffset = 0;
	private View scrollTarget;
	
	private boolean pending = false;
	
	private PullScroller scroller;
	
	private PointF lastTouch = new PointF();
	
	public PullFrameLayout(Context context) {
		super(context);
		init(context);
	}

	public PullFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new PullScroller();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		int childCount = this.getChildCount();
		if (childCount == 1) {
			contentView = this.getChildAt(0);
		}
	}
	
	/**
	 * Passes the event straight to FrameLayout, skipping the pull handling in the override below.
	 */
	public boolean superDispatchTouchEvent(MotionEvent ev){
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (contentView != null) {
			measureContentView(contentView, widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Measures the child against the parent specs minus padding and margins; the cast holds
	 * because FrameLayout gives its children FrameLayout.LayoutParams, which extend
	 * MarginLayoutParams.
	 */
	private void measureContentView(View child, int parentWidthMeasureSpec,
			int parentHeightMeasureSpec) {
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child
				.getLayoutParams();

		final int childWidthMeasureSpec = getChildMeasureSpec(
				parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight()
						+ lp.leftMargin + lp.rightMargin, lp.width);
		final int childHeightMeasureSpec = getChildMeasureSpec(
				parentHeightMeasureSpec, getPaddingTop() + getPaddingBottom()
						+ lp.topMargin + lp.bottomMargin, lp.height);

		child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		layoutChild();
	}

	/**
	 * Places the child shifted by pullOffset, so a relayout during a pull keeps the current
	 * displacement instead of snapping the child back to rest.
	 */
	private void layoutChild() {
		final int offset = pullOffset;
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		// layout child first
		if (contentView != null) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentView
					.getLayoutParams();
			int childLeft = paddingLeft + lp.leftMargin;
			int childTop = paddingTop + lp.topMargin + offset;
			int childRight = childLeft + contentView.getMeasuredWidth();
			int childBottom = childTop + contentView.getMeasuredHeight();
			contentView.layout(childLeft, childTop, childRight, childBottom);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		boolean disp = false; // the result of dispatch touch event
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// initial
			lastTouch.set(ev.getX(), ev.getY());
			// Only the anchor is set here; the edge check is made afresh on every move event.
			disp = super.dispatchTouchEvent(ev);
			break;

		case MotionEvent.ACTION_MOVE:
			int edgeState = getEdgeState();
			if (edgeState == 0) { // not at an edge
				lastTouch.set(ev.getX(), ev.getY());
				if (pullOffset != 0) { // pull back
					// Snaps back to rest at once, with no animation, as soon as the target leaves
					// its edge.
					pullBy(-pullOffset);
				}
				disp = super.dispatchTouchEvent(ev);
				break;
			} else if (edgeState == -1) { // top into refresh
				// For example, a 90 px downward move gives 90 / 1.8 = 50 px of pull.
				float offset = (float) ((ev.getY() - lastTouch.y) / dragRatio);
				// A top pull may only stay positive; a move that would carry it to 0 or below
				// drops into the release branch instead.
				if (pullOffset + offset > 0) {
					pullBy((int) offset);
					
					// Re-anchoring makes the next move event measure only the new travel.
					lastTouch.set(ev.getX(), ev.getY()); // change the origin anchor
					break;
				}
			} else if (edgeState == 1) { // bottom into load more
				float offset = (float) ((ev.getY() - lastTouch.y) / dragRatio);
				// A bottom pull is kept negative, the mirror of the top case.
				if (pullOffset + offset < 0) {
					pullBy((int) offset);
					lastTouch.set(ev.getX(), ev.getY());
					break;
				}
			}
			// fall through: bounce back and dispatch
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pullOffset != 0) { // bounce back
				animateBack();
			}
			disp = super.dispatchTouchEvent(ev);
			break;
			
		default:
			disp = super.dispatchTouchEvent(ev);
			break;
		}
		return disp;
	}
	
	public boolean isPulled() {
		return pullOffset != 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Log.d("lhc","onInterceptTouchEvent");
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.d("lhc","onTouchEvent");
		return super.onTouchEvent(event);
	}
	
	/**
	 * Animates pullOffset to 0 over 500 ms.
	 */
	private void animateBack() {
		scroller.scrollTo(0, 500);
	}

	/**
	 * The float is truncated toward zero, so a 0.55 px step adds nothing; lastOffset must be
	 * updated after applyOffset, or the next call would move the child twice.
	 */
	private void pullBy(float offset) {
		pullOffset += (int) offset;
		applyOffset();
		lastOffset = pullOffset;
	}
	
	/**
	 * Does nothing once pullOffset is 0, so animation ticks cannot push a child that is already at
	 * rest.
	 */
	private void moveBy(float offset) {
		if (pullOffset != 0) {
			pullOffset += (int) offset;
			applyOffset();
			lastOffset = pullOffset;
		}
	}
	
	/**
	 * Moves the view only by the change since the last apply, which keeps relative
	 * offsetTopAndBottom calls in step with the absolute position set in layoutChild.
	 */
	private void applyOffset() {
		final int offset = pullOffset - lastOffset;
		if (offset != 0) {
			if (contentView != null) {
				contentView.offsetTopAndBottom(offset);
			}
			invalidate();
		}
	}
	
	/**
	 * The view stored here decides the edges; with none set, getEdgeState always returns 0 and no
	 * pull ever starts.
	 */
	public void setRefreshListener(View view) {
		scrollTarget = view;
	}
	
	/**
	 * For a ScrollView the bottom is tested first, so content no taller than the view reports 1
	 * even when scrollY is 0.
	 */
	private int getEdgeState() {
		int edgeState = 0; // 0: none edge -1: top edge 1: bottom edge
		if (refreshEnabled) {
			if (scrollTarget != null) {
				if (scrollTarget instanceof AbsListView) {
					AbsListView absListView = (AbsListView) scrollTarget;
					// first position
					if (absListView.getFirstVisiblePosition() == 0) {
						View firstVisibleChild = absListView.getChildAt(0);
						if (firstVisibleChild != null
								&& firstVisibleChild.getTop() == 0) { // is top
							edgeState = -1;
						}
					}
				} else if (scrollTarget instanceof ScrollView) {
					ScrollView scrollView = (ScrollView) scrollTarget;
					View innerView = scrollView.getChildAt(0);
					if (innerView != null
							&& innerView.getMeasuredHeight() <= scrollView
									.getScrollY() + scrollView.getHeight()) {
						// is bottom
						edgeState = 1;
					} else if (scrollTarget.getScrollY() == 0) {
						// is top
						edgeState = -1;
					}
				}
			}
		}
		return edgeState;
	}
	

	/**
	 * Uses a Scroller only as a timed interpolator from 0 to the distance; each frame it hands the
	 * change since the previous frame to moveBy.
	 */
	class PullScroller implements Runnable {

		private boolean running = false;
		private int startOffset;
		private int targetOffset;
		private int lastScrollY;
		private Scroller scroller;
		
		public PullScroller() {
			scroller = new Scroller(getContext());
		}

		@Override
		public void run() {
			// computeScrollOffset returns false once the animation has ended, and the last
			// position is still applied below.
			boolean finished = !scroller.computeScrollOffset()
					|| scroller.isFinished();
			int currentY = scroller.getCurrY();
			int delta = currentY - lastScrollY;
			if (!finished) {
				lastScrollY = currentY;
				moveBy(delta);
				post(this);
			} else {
				moveBy(delta);
				finish();
			}
		}

		private void finish() {
			reset();
		}

		private void reset() {
			running = false;
			lastScrollY = 0;
			removeCallbacks(PullScroller.this);
		}

		public void cancel() {
			if (running) {
				if (!scroller.isFinished()) {
					scroller.forceFinished(true);
				}
				reset();
			}
		}

		/**
		 * Skips the animation when the offset is already at the target.
		 */
		public void scrollTo(int to, int duration) {
			if (pullOffset != to) {
				startOffset = pullOffset;
				targetOffset = to;
				int distance = to - startOffset;
				run(distance, duration);
			}
		}

		/**
		 * Removing pending callbacks first keeps a single frame chain running, and a fresh
		 * Scroller starts from 0.
		 */
		private void run(int distance, int duration) {
			removeCallbacks(PullScroller.this);
			lastScrollY = 0;
			scroller = new Scroller(getContext());
			scroller.startScroll(0, 0, 0, distance, duration);
			post(this);
			running = true;
		}
	}
}
