/*
 * Closes an Activity when the user drags its content to the right. attachToActivity moves the
 * window's decor content into this layout and puts this layout into the decor, so a drag scrolls
 * this layout and shifts the content. onInterceptTouchEvent claims a mostly horizontal rightward
 * move past the touch slop, unless a ViewPager or HorizontalScrollView under the touch can still
 * scroll or the move listener blocks it. onTouchEvent then follows the finger and, on release,
 * picks animateClose or animateReset. Both animations run on a Scroller that computeScroll steps
 * each frame, and a finished close calls the finish listener or Activity.finish.
 */
package com.calbedor.community.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

import com.calbedor.community.common.interfaces.ActivityFinishListener;
import com.calbedor.community.common.interfaces.ActivityMoveListener;

import java.util.LinkedList;
import java.util.List;

/*********************************************************************************
 * 向右滑动关闭Activity，消除距离为宽度的1/2或velocity为300
 *********************************************************************************/
public class SlidingBackLayout extends FrameLayout {
	/**
	 * Raw screen coordinates: downX and downY come from ACTION_DOWN, and lastX is the x of the
	 * previous move, used to scroll step by step.
	 */
	private int downX, downY, lastX;
	/**
	 * shouldFinish is read by computeScroll when an animation ends, to decide whether to close.
	 */
	private boolean isDragging, shouldFinish;
	/**
	 * This layout's width, refreshed on each changed layout; it stays 0 until the first layout.
	 */
	private int screenWidth;
	/**
	 * Theme windowBackground resource, shown behind the content only while dragging; 0 when the
	 * theme gives none.
	 */
	private int windowBackgroundResId;
	private View contentParent;
	private ViewGroup decorContent;

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchSlop, minFlingVelocity, maxFlingVelocity;

	/**
	 * Filled by onLayout through a recursive search of this layout's descendants.
	 */
	private List<ViewPager> viewPagers = new LinkedList<ViewPager>();
	private List<HorizontalScrollView> scrollViews = new LinkedList<>();

	private ActivityMoveListener moveListener;
	private ActivityFinishListener finishListener;

	private Activity activity;

	public SlidingBackLayout(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		// Slop and fling speeds come already scaled to the device density.
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		maxFlingVelocity = config.getScaledMaximumFlingVelocity();
		scroller = new Scroller(context);
	}

	public SlidingBackLayout(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}

	public void attachToActivity(Activity activity){
		this.activity = activity;

		TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
		this.windowBackgroundResId = a.getResourceId(0, 0);
		a.recycle();

		ViewGroup decor = (ViewGroup)activity.getWindow().getDecorView();
		// The decor must already have a child, or setBackgroundColor on null throws.
		decorContent = (ViewGroup)decor.getChildAt(0);
		decorContent.setBackgroundColor(Color.WHITE);
		// A view can have only one parent, so it must leave the decor before addView below.
		decor.removeView(decorContent);

		addView(decorContent);
		// After addView the content's parent is this layout, so contentParent is this layout and
		// drags scroll it.
		setContentView(decorContent);
		decor.addView(SlidingBackLayout.this);
	}

	private void setContentView(View contentView){
		contentParent = (View)contentView.getParent();
	}


	/******************************************************************************************************************
	 * touch events
	 ******************************************************************************************************************/
	@Override public boolean onInterceptTouchEvent(MotionEvent event){

		boolean handled = false;
		final ViewPager touchViewPager = findTouchedViewPager(viewPagers, event);
		final HorizontalScrollView scrollView = findTouchedScrollView(scrollViews, event);

		// 1.如果在ViewPager的区域，则paging没有完全到头时，不拦截此事件；
		if ((touchViewPager != null) && (touchViewPager.getCurrentItem() != 0)) {
			handled = super.onInterceptTouchEvent(event);
		}
		// 2.如果在HorizontalScrollView的范围，且没到头的时候，不拦截
		else if ((scrollView != null) && (scrollView.getScrollX() > 0)) {
			handled = super.onInterceptTouchEvent(event);
		}
		// 3.如果被禁止拦截
		else if (isMoveBlocked()) handled = super.onInterceptTouchEvent(event);
		// 4.其余情况
		else {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Stored here because, once this layout intercepts, onTouchEvent starts from
					// ACTION_MOVE and relies on these values.
					downX = lastX = (int)event.getRawX();
					downY = (int)event.getRawY();
					resetVelocityTracker();
					velocityTracker.addMovement(event);
					break;
				case MotionEvent.ACTION_MOVE:
					int diffX = (int)event.getRawX() - downX;
					int diffY = (int)event.getRawY() - downY;
					// With touchSlop 16, a move 30 px right and 5 px down is claimed; a move 30 px
					// left gives a negative diffX and is not.
					if ((diffX > touchSlop) && (Math.abs(diffY) < touchSlop)) {
						// Returning true sends the rest of the gesture to onTouchEvent and cancels
						// it for the children.
						return true;
					}
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					releaseVelocityTracker();
					break;
			}
			handled = super.onInterceptTouchEvent(event);
		}
		return handled;
	}
	@Override public boolean onTouchEvent(MotionEvent event){
		// The tracker may have been released or never obtained in intercept, so it is created on
		// demand.
		ensureVelocityTracker();
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE: {
				int eventX = (int)event.getRawX();
				// Previous minus current: with lastX 100 and eventX 110, diffX is -10, scrollX
				// drops by 10 and the content moves 10 px right.
				int diffX = lastX - eventX;
				lastX = eventX;
				int y = (int)event.getRawY();
				int diffShowX = eventX - downX;
				int diffY = y - downY;
				if ((diffShowX > touchSlop) && (Math.abs(diffY) < touchSlop)) {
					if (!isDragging) {
						// Swapping in the window background only on the first qualifying move
						// avoids resetting it on every event.
						decorContent.setBackgroundResource(windowBackgroundResId);
					}
					isDragging = true;
				}
				// If the finger goes left of the down point, the content stops following but keeps
				// its current offset.
				if ((diffShowX >= 0) && isDragging) {
					contentParent.scrollBy(diffX, 0);
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
				if (isDragging) {
					isDragging = false;
					decorContent.setBackgroundColor(Color.WHITE);
					shouldFinish = false;
					animateReset();
				}
				releaseVelocityTracker();
				break;
			case MotionEvent.ACTION_UP: {
				isDragging = false;
				decorContent.setBackgroundColor(Color.WHITE);
				VelocityTracker velocityTracker = this.velocityTracker;
				// 以每秒像素为单位计算速度，上限为maxFlingVelocity
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				int velocity = (int)velocityTracker.getXVelocity();
				int scrollX = contentParent.getScrollX();
				// 滑过屏幕的一半 || 速度>300 && 滑动距离超过touchSlop
				if ((scrollX <= -screenWidth / 2) || (velocity > 300 && (scrollX < -touchSlop))) {
					shouldFinish = true;
					animateClose();
				} else {
					animateReset();
					shouldFinish = false;
				}
				releaseVelocityTracker();
				break;
			}
		}
		// Consuming every event keeps the whole gesture coming to this layout.
		return true;
	}

	/******************************************************************************
	 * helper methods 判断是否在ViewPager的范围内
	 ******************************************************************************/
	private void collectViewPagers(List<ViewPager> viewPagers, ViewGroup parent){
		// Depth-first search; it does not look inside a ViewPager it has already collected.
		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			if (child instanceof ViewPager) {
				viewPagers.add((ViewPager)child);
			} else if (child instanceof ViewGroup) {
				collectViewPagers(viewPagers, (ViewGroup)child);
			}
		}
	}
	// 只检查列表中的第一个ViewPager
	private ViewPager findTouchedViewPager(List<ViewPager> viewPagers, MotionEvent event){
		if ((viewPagers == null) || (viewPagers.size() == 0)) return null;
		int[] location = new int[2];
		for (ViewPager viewPager : viewPagers) {
			viewPager.getLocationOnScreen(location);
			int viewX = location[0];
			int viewY = location[1];
			// The first ViewPager decides the result: a touch outside its bounds returns null.
			if ((event.getX() < viewX) || (event.getX() > (viewX + viewPager.getWidth()))) return null;
			if ((event.getY() < viewY) || (event.getY() > (viewY + viewPager.getHeight()))) return null;
			return viewPager;
		}
		return null;
	}
	private void collectScrollViews(List<HorizontalScrollView> scrollViews, ViewGroup parent){
		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			if (child instanceof HorizontalScrollView) {
				scrollViews.add((HorizontalScrollView)child);
			} else if (child instanceof ViewGroup) {
				collectScrollViews(scrollViews, (ViewGroup)child);
			}
		}
	}
	// 只检查列表中的第一个HorizontalScrollView
	private HorizontalScrollView findTouchedScrollView(List<HorizontalScrollView> scrollViews, MotionEvent event){
		if ((scrollViews == null) || (scrollViews.size() == 0)) return null;
		int[] location = new int[2];
		for (HorizontalScrollView scrollView : scrollViews) {
			scrollView.getLocationOnScreen(location);
			int viewX = location[0];
			int viewY = location[1];
			if ((event.getX() < viewX) || (event.getX() > (viewX + scrollView.getWidth()))) return null;
			if ((event.getY() < viewY) || (event.getY() > (viewY + scrollView.getHeight()))) return null;
			return scrollView;
		}
		return null;
	}

	@Override protected void onLayout(boolean changed, int left, int top, int right, int bottom){
		super.onLayout(changed, left, top, right, bottom);
		// Collects only when bounds change, and screenWidth follows this layout's width.
		if (changed){
			screenWidth = this.getWidth();
			collectViewPagers(viewPagers, this);
			collectScrollViews(scrollViews, this);
		}
	}
	private void animateClose(){
		int scrollX = contentParent.getScrollX();
		// Distance to scrollX = -screenWidth: with width 1080 and scrollX -600 it is -480, and the
		// +1 below makes the scroll end at -1079 after 400 ms.
		int toRightScreenDx = -(screenWidth + scrollX);
		scroller.startScroll(contentParent.getScrollX(), 0, toRightScreenDx + 1, 0, 400);
		// 这里必须调用invalidate()才能保证computeScroll()会被调用，否则不一定会刷新界面
		// 看不到滚动效果
		postInvalidate();
	}
	private void animateReset(){
		int scrollX = contentParent.getScrollX();
		int toOriginalDx = -scrollX;
		// Duration in ms equals the pixel distance, so a 200 px offset returns in 200 ms, and an
		// offset of 0 takes 0 ms.
		int to = Math.abs(scrollX);
		scroller.startScroll(contentParent.getScrollX(), 0, toOriginalDx, 0, to);
		// 同animateClose
		postInvalidate();
	}

	@Override public void computeScroll(){
		if (scroller.computeScrollOffset()) {
			// Applies the animated offset and asks for another frame until the scroller stops.
			contentParent.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
			// computeScrollOffset returns true on the frame where the scroller reaches its end, so
			// the close runs on that last frame.
			if (scroller.isFinished() && shouldFinish) {
				if (finishListener != null) finishListener.onChildFinish();
				else activity.finish();
			}
		}
	}
	private boolean isMoveBlocked(){
		return ((moveListener != null) && moveListener.isMoveBlocked());

	}
	public void setActivityMoveListener(ActivityMoveListener listener){
		this.moveListener = listener;
	}
	public void setActivityChildFinishListener(ActivityFinishListener listener){
		this.finishListener = listener;
	}
	/**
	 * Reuses an existing tracker by clearing it instead of obtaining a new one.
	 */
	private void resetVelocityTracker(){
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		} else {
			velocityTracker.clear();
		}
	}
	private void ensureVelocityTracker(){
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
	}
	/**
	 * Recycling returns the tracker to the platform pool; nulling it makes the next use obtain a
	 * fresh one.
	 */
	private void releaseVelocityTracker(){
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
