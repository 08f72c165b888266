/*
 * Pull-to-refresh container: a default header is inflated and added as the first child during
 * construction, and the child declared in the layout becomes the content view. When the scroll
 * target is at its top and the finger moves down, or a pull is already showing,
 * onInterceptTouchEvent claims the gesture. onTouchEvent then moves the header and content
 * together by the finger's travel divided by 1.8, and the header shows ready once the pull exceeds
 * headerHeight. On release past that height the pull animates back to headerHeight, the header
 * shows loading, and a RefreshStartRunnable is posted after 800 ms; a shorter pull goes straight
 * to finishRefresh. The listener's onRefreshStart runs inline or in an AsyncTask, and
 * onRefreshComplete stamps the update time and calls finishRefresh.
 */
package com.calbedor.community.common.view;

import android.content.Context;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.calbedor.community.common.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新布局：在初始化时加入默认头部View，内容View为布局中的另一个子View；
 * 滚动目标处于顶部时向下拖动头部和内容View。
 */
public class RefreshFrameLayout extends FrameLayout {

	// 滚动方向
	public static final byte DIRECTION_NONE = 0;
	public static final byte DIRECTION_DOWN = 1;
	public static final byte DIRECTION_UP = -1;

	// 刷新状态
	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_LOADING = 2;
	public static final int STATE_EXTRA = 3;
	public static final int STATE_FINISH = 4;

	private static final int INITIAL_STATE = 0;

	/**
	 * Header's measured height plus its vertical margins; it is both the ready threshold and the
	 * resting pull while loading.
	 */
	private int headerHeight;
	private int footerOffset;
	private int measuredHeight;

	private View contentView;
	// overlay header
	private View headerView;
	// pull range
	private int pullOffset;
	/**
	 * Part of pullOffset already applied to the views through offsetTopAndBottom; applyOffset
	 * moves only the difference.
	 */
	private int lastOffset;

	private byte direction = DIRECTION_NONE;

	private int touchSlop;
	// refresh event listener
	private RefreshListener refreshListener;
	HeaderScroller headerScroller;

	// 头部
	private ProgressBar loadingBar;
	private ImageView arrowView;
	private TextView titleView;
	private Animation rotateUp;
	private Animation rotateDown;
	private TextView timeView;

	// the state of header
	private int headerState = STATE_NORMAL;
	private int lastState = STATE_NORMAL;
	private int lastCount = 0;

	private View scrollTarget;
	/**
	 * Top position the list's first child must have for the list to count as scrolled to the top;
	 * it is set through setOffsetY.
	 */
	private int topOffset;
	private final float dragRatio = 1.8f;
	private boolean lockFlag = false;
	// check the state, only if true can refresh
	private boolean refreshEnabled = true;
	private boolean loadMoreEnabled = false;

	private boolean stateFlag = false;

	private boolean openThread = false;

	private PointF lastTouch = new PointF();
	private final int animDuration = 180;

	private long lastUpdateTime;

	private boolean refreshing = false;

	public RefreshFrameLayout(Context context) {
		super(context);
		init(context);
	}

	public RefreshFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RefreshFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	// 初始化构造函数　设置最小滑动距离 加载头部文件
	private void init(Context context) {

		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2;

		headerScroller = new HeaderScroller();

		inflateHeader(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		int childCount = this.getChildCount();
		// The header was added in init before the inflated children, so the layout's own child
		// sits at index 1; any other child count leaves contentView null.
		if (childCount == 2) {
			contentView = this.getChildAt(1);
		}
	}

	// 加载头部文件　并设置布局
	private void inflateHeader(Context context) {
		// inflate default header
		headerView = LayoutInflater.from(context).inflate(
				R.layout.refresh_layout_default_header, null);
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		if (params == null) {
			params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			headerView.setLayoutParams(params);
		}

		titleView = (TextView) headerView
				.findViewById(R.id.header_rotate_view_header_title);
		timeView = (TextView) headerView
				.findViewById(R.id.header_rotate_view_header_last_update_time);
		arrowView = (ImageView) headerView.findViewById(R.id.arrow);
		loadingBar = (ProgressBar) headerView.findViewById(R.id.loading);

		// Both arrow rotations pivot on the arrow's centre, and fillAfter keeps the final angle
		// after the 180 ms run.
		rotateUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
				0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotateUp.setDuration(animDuration);
		rotateUp.setFillAfter(true);

		rotateDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
				0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotateDown.setDuration(animDuration);
		rotateDown.setFillAfter(true);

		// headerState already starts at STATE_NORMAL, so this call changes nothing and the header
		// keeps its inflated visibility.
		setHeaderState(STATE_NORMAL);
		addView(headerView);

		getChildCount();
	}

	// 设置状态背景文本
	public void setHeaderState(int nextState) {
		// Ignoring a repeat of the current state stops the arrow animation from restarting on
		// every move event.
		if (nextState != headerState) {
			switch (nextState) {
			case STATE_NORMAL:
				loadingBar.setVisibility(View.GONE);
				arrowView.setVisibility(View.VISIBLE);
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateDown);
				titleView.setText(R.string.header_hint_normal);
				break;
			case STATE_READY:
				loadingBar.setVisibility(View.GONE);
				arrowView.setVisibility(View.VISIBLE);
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateUp);
				titleView.setText(R.string.header_hint_ready);
				break;
			case STATE_LOADING:
				loadingBar.setVisibility(View.VISIBLE);
				arrowView.setVisibility(View.GONE);
				arrowView.clearAnimation();
				titleView.setText(R.string.header_hint_loading);
				break;
			case STATE_FINISH:
				loadingBar.setVisibility(View.GONE);
				arrowView.setVisibility(View.GONE);
				arrowView.clearAnimation();
				titleView.setText(R.string.header_hint_refresh_finish);
				break;
			}
			headerState = nextState;
		}
	}

	public boolean superDispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measuredHeight = this.getMeasuredHeight();
		if (headerView != null) {
			measureChildWithMargins(headerView, widthMeasureSpec, 0,
					heightMeasureSpec, 0);
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) headerView
					.getLayoutParams();
			headerHeight = headerView.getMeasuredHeight() + lp.topMargin
					+ lp.bottomMargin;
		}
		if (contentView != null) {
			measureContentView(contentView, widthMeasureSpec, heightMeasureSpec);
		}
	}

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
		layoutChildren();
	}

	private void layoutChildren() {
		final int offset = pullOffset;
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		// layout header
		if (headerView != null) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) headerView
					.getLayoutParams();
			int childLeft = paddingLeft + lp.leftMargin;
			// The header sits headerHeight above the content top, so it is hidden at rest and
			// fully shown once the pull reaches headerHeight; with headerHeight 120 and a pull of
			// 60, its top is at -60 plus padding and margin.
			int childTop = paddingTop + lp.topMargin
					+ (offset - headerHeight);
			int childRight = childLeft + headerView.getMeasuredWidth();
			int childBottom = childTop + headerView.getMeasuredHeight();
			headerView.layout(childLeft, childTop, childRight, childBottom);
		}
		// layout child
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

	private boolean mIsCanRefresh = false;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While loading, pulling is disabled and events follow FrameLayout's default handling.
		if (isLoading()) {
			return super.onInterceptTouchEvent(ev);
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouch.set(ev.getX(), ev.getY());
			timeView.setText(formatRefreshTime(lastUpdateTime,
					System.currentTimeMillis()));
			// Whether the target is at its top is checked once, at touch down, and that value
			// governs the whole gesture.
			mIsCanRefresh = canRefreshNow();

			Log.d("lhc", " RefreshFrameLayout mIsCanRefresh = " + mIsCanRefresh);

		// ACTION_DOWN falls through with zero travel, so touching down while a pull is visible
		// intercepts at once.
		case MotionEvent.ACTION_MOVE:
			float cX = ev.getX();
			float cY = ev.getY();
			float deltaX = cX - lastTouch.x;
			float deltaY = cY - lastTouch.y;
			if (pullOffset == 0) {
				// Returning true sends the rest of the gesture to onTouchEvent instead of the
				// children.
				if (deltaY > 0 && mIsCanRefresh) {
					lastTouch.set(ev.getX(), ev.getY());
					return true;
				}
			} else if (pullOffset > 0) {
				lastTouch.set(ev.getX(), ev.getY());
				return true;
			}
		default:
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float curX = event.getX();
			float curY = event.getY();
			float deltaX = curX - lastTouch.x;
			float deltaY = curY - lastTouch.y;
			// An upward move from rest falls through to the default handling; once a pull exists,
			// moves in either direction change it and pullBy keeps it at 0 or more.
			if (pullOffset == 0) {
				if (deltaY > 0 && mIsCanRefresh) {
					direction = DIRECTION_DOWN;
					pullBy((int) (deltaY / dragRatio));
					// 更新头部状态
					updateHeaderForPull();
					lastTouch.set(event.getX(), event.getY());
					return true;
				}
			} else if (pullOffset > 0) {
				direction = DIRECTION_DOWN;
				// For example, with headerHeight 120, a 270 px drag gives a pull of 150, which is
				// past 120, so the header turns ready.
				pullBy((int) (deltaY / dragRatio));
				updateHeaderForPull();
				lastTouch.set(event.getX(), event.getY());
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// check bounce back
			if (pullOffset != 0) {
				onRelease();
			}
			break;
		}

		return super.onTouchEvent(event);
	}

	// 是否正在刷新
	private boolean isLoading() {
		return headerState == STATE_LOADING;
	}

	// 根据刷新状态, 更新头部文件的状态
	private void updateHeaderForPull() {
		if (pullOffset > 0) {
			if (pullOffset > headerHeight) {
				setHeaderState(STATE_READY);
			} else {
				setHeaderState(STATE_NORMAL);
			}
		}
	}

	/**
	 * The 800 ms delay matches the scroll back to headerHeight, so the refresh is posted as that
	 * animation ends; a pull at or below the threshold ends without a refresh.
	 */
	private void onRelease() {
		if (pullOffset > headerHeight) {
			headerScroller.scrollTo(headerHeight, 800);
			setHeaderState(STATE_LOADING);

			new Handler().postDelayed(new RefreshStartRunnable(this), 800);
		} else if (pullOffset > 0) {
			finishRefresh();
		}
	}

	// 显示刷新完成状态
	public void finishRefresh() {
		
		// headerState is read before it is set to finished: a pull that never reached ready
		// finishes with no delay, otherwise the finished text stays for 500 ms.
		new Handler().postDelayed(
				new RefreshFinishRunnable(this), headerState == STATE_NORMAL ? 0
						: 500);
		setHeaderState(STATE_FINISH);
	}

	/**
	 * Clamping at 0 keeps the content from moving above its rest position when the finger moves
	 * back up.
	 */
	private void pullBy(float offset) {
		int pullTo = pullOffset + (int) offset;
		if (pullTo < 0) {
			pullTo = 0;
			direction = DIRECTION_DOWN;
		}
		pullOffset = pullTo;
		applyOffset();
		updateRatio(pullOffset);
		lastOffset = pullOffset;
	}

	private void updateRatio(float offset) {
		int half = headerHeight / 2;
		if (offset > half) {
			float raio = ((offset - (half)) * 100) / Float.valueOf(half);
		}
	}

	/**
	 * Animation ticks only move the views while a pull is showing.
	 */
	private void moveBy(float offset) {
		if (pullOffset != 0) {
			pullOffset += (int) offset;
			applyOffset();
			lastOffset = pullOffset;
		}
	}

	private void applyOffset() {
		final int offset = pullOffset - lastOffset;
		if (offset != 0) {
			if (headerView != null) {
				headerView.offsetTopAndBottom(offset);
			}
			if (contentView != null) {
				contentView.offsetTopAndBottom(offset);
			}
			invalidate();
		}
	}

	// Empty hook; subclasses may override it.
	protected void onTouchStateChanged(boolean isPullingByTouch,
			byte triggerDirection, int currentPos, int change, float width,
			float height) {
	}

	// 是否处于顶部
	private boolean isAtTop() {
		return pullOffset == 0;
	}

	public View getHeaderView() {
		return headerView;
	}

	/**
	 * view must not be null, since its layout params are read; the old header is removed only when
	 * a different view replaces it, and the new one is appended after the existing children.
	 */
	public void setHeaderView(View view) {
		if (headerView != null) {
			if (view != null) {
				if (headerView != view) {
					removeView(headerView);
				}
			}
		}

		if (view.getLayoutParams() == null) {
			view.setLayoutParams(new LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		headerView = view;
		if (view.getParent() != this) {
			addView(view);
		}
	}

	public void setRefreshEnable(boolean enabled) {
		refreshEnabled = enabled;
	}

	public void setLoadMoreEnable(boolean enabled) {
		loadMoreEnabled = enabled;
	}

	/**
	 * The view given here is what canRefreshNow inspects; with none set, a pull never starts.
	 */
	public void setRefreshListener(View view, RefreshListener listener) {
		scrollTarget = view;
		refreshListener = listener;
	}

	// 是否能进行下拉刷新 listview 或者ScrollView 滚动到顶部才进行刷新
	private boolean canRefreshNow() {
		boolean canRefresh = false;
		if (refreshEnabled) {
			if (scrollTarget != null) {
				if (scrollTarget instanceof AbsListView) {
					AbsListView absListView = (AbsListView) scrollTarget;
					if (absListView.getFirstVisiblePosition() == 0) {
						View firstVisibleChild = absListView.getChildAt(0);
						if (firstVisibleChild != null
								&& firstVisibleChild.getTop() == topOffset) {
							canRefresh = true;
						}
					}
				} else if (scrollTarget instanceof ScrollView) {
					canRefresh = scrollTarget.getScrollY() == 0;
				} else {
					canRefresh = scrollTarget.getTop() == 0;
				}
			}
		}
		
		return canRefresh;
	}

	public void setIsOpenThread(boolean flag) {
		openThread = flag;
	}

	/**
	 * onRefreshStart runs on a background thread; onRefreshEnd and onRefreshComplete then run on
	 * the main thread after it returns.
	 */
	private class RefreshTask extends AsyncTask<String, String, String> {

		private String text;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... q) {

			if (refreshListener != null) {
				refreshing = true;
				refreshListener.onRefreshStart();
			}

			return text;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (refreshListener != null) {
				refreshListener.onRefreshEnd();
				refreshing = false;
			}
			onRefreshComplete();
		}
	}

	/**
	 * Without the background task, this method starts the refresh but does not end it;
	 * onRefreshComplete or finishRefresh ends it.
	 */
	final void doRefresh() {
		if (openThread) {
			new RefreshTask().execute(new String[0]);
		} else {
			if (refreshListener != null) {
				refreshing = true;
				refreshListener.onRefreshStart();
			}
		}
	}

	// 刷新完成调用,这个之后会调用finishRefresh()
	public void onRefreshComplete() {
		refreshing = false;
		lastUpdateTime = System.currentTimeMillis();
		finishRefresh();
	}

	// 开始刷新
	public void startRefresh() {
		doRefresh();
	}

	/**
	 * Same frame-by-frame Scroller driver as the pull bounce, except lastScrollY advances on the
	 * final tick as well.
	 */
	class HeaderScroller implements Runnable {

		private boolean running = false;
		private int startOffset;
		private int targetOffset;
		private int lastScrollY;
		private Scroller scroller;

		public HeaderScroller() {
			scroller = new Scroller(getContext());
		}

		@Override
		public void run() {
			boolean finished = !scroller.computeScrollOffset()
					|| scroller.isFinished();
			int currentY = scroller.getCurrY();
			int delta = currentY - lastScrollY;
			lastScrollY = currentY;
			moveBy(delta);
			if (!finished) {
				post(this);
			} else {
				finish();
			}
		}

		private void finish() {
			reset();
		}

		private void reset() {
			running = false;
			lastScrollY = 0;
			removeCallbacks(HeaderScroller.this);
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
		 * Nothing is animated when the pull is already at the target.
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
		 * Cancels any running chain and starts a fresh Scroller from 0, so deltas always begin at
		 * the current pull.
		 */
		private void run(int distance, int duration) {

			removeCallbacks(HeaderScroller.this);
			lastScrollY = 0;
			scroller = new Scroller(getContext());
			scroller.startScroll(0, 0, 0, distance, duration);
			post(this);
			running = true;
		}
	}

	// 刷新事件接口
	public static interface RefreshListener {
		public void onRefreshStart();

		public void onRefreshEnd();
	}

	/**
	 * Returns an empty string when last is 0 or lies after current; for example, 90,000 ms gives
	 * "1分钟前", and gaps of 28 days or more show last as month-day and time.
	 */
	public static String formatRefreshTime(long last, long current) {
		String strTime = "";
		if (last != 0 && current >= last) {
			long time = current - last;
			if (time < 60 * 1000) {
				if (time < 1000) {
					strTime = "刚刚";
				} else {
					strTime = time / 1000 + "秒前";
				}
			} else if (time < 60 * 60 * 1000) {

				strTime = time / 1000 / 60 + "分钟前";
			} else if (time < 24 * 60 * 60 * 1000) {
				strTime = time / 60 / 60 / 1000 + "小时前";
			} else if (time < 28L * 24 * 60 * 60 * 1000) {
				strTime = time / 1000 / 60 / 60 / 24 + "天前";
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
				strTime = sdf.format(new Date(last));
			}
		}
		return strTime;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean mRefreshing) {
		this.refreshing = mRefreshing;
	}

	public void setOffsetY(int offsetY) {
		topOffset = offsetY;
	}
}
