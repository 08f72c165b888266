/*
 * Shows one child view per item of a BaseListAdapter inside a LinearLayout and keeps the child
 * count in step with the adapter's count across refreshes. refreshItems rebinds existing children
 * through getView, appends children for new positions, or trims surplus children into a stack of
 * views kept for reuse. lastItemCount records how many children the previous refresh left
 * attached. After each layout pass every child gets its index as tag plus the shared click and
 * long-click handlers built from this layout. The parent item is whatever object is set as this
 * view's own tag.
 */
package com.calbedor.community.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.calbedor.community.common.interfaces.BaseListAdapter;
import com.calbedor.community.common.interfaces.ClickableItemView;

import java.util.ArrayList;

/**
 * 由itemAdapter填充子View的LinearLayout
 */
public class ReplyLinearLayout<T> extends LinearLayout implements ClickableItemView<T> {
	private BaseListAdapter<T> itemAdapter;
	/**
	 * Child count left by the last refreshItems; the next refresh compares the adapter count with
	 * it to decide whether to append or trim.
	 */
	private int lastItemCount;
	/**
	 * Children removed when the item count shrank; the last one added is reused first when the
	 * count grows again.
	 */
	private ArrayList<View> recycledViews = new ArrayList<>(4);
	OnItemClickListener itemClickListener;
	OnItemLongClickListener itemLongClickListener;
	/**
	 * Created once and shared by every child, so rebinding on each layout pass allocates no
	 * listeners.
	 */
	private OnClickListener clickListener = new ItemClickHandler(this);
	private OnLongClickListener longClickListener = new ItemLongClickHandler(this);
	
	public ReplyLinearLayout(Context context){
		super(context);
	}

	public ReplyLinearLayout(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public ReplyLinearLayout(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ReplyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	/*************************************************************************
	 * override methods
	 *************************************************************************/
	/*
	 * 将ClickListener、LongClickListener注册到itemAdapter生成的每一个View
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom){
		super.onLayout(changed, left, top, right, bottom);
		// Runs after every layout, so children appended by refreshItems also pick up their tag and
		// listeners.
		bindChildListeners();
	}
	/*
	 * 将统一的listeners填充给每个子view，目前要使用setTag()将子view的position放进去
	 */
	private void bindChildListeners() {
		int count = getChildCount();
		for (int i=0; i<count; i++){
			View child = getChildAt(i);
			// Children are kept in adapter order, so the tag equals the item position; for
			// example, the third child gets 2.
			child.setTag(Integer.valueOf(i));
			child.setOnClickListener(clickListener);
			child.setOnLongClickListener(longClickListener);
		}
	}
	
	/*************************************************************************
	 * ClickableItemView
	 *************************************************************************/
	@Override
	public void setItemAdapter(BaseListAdapter adapter) {
		itemAdapter = adapter;
		// Passing null keeps the current children and lastItemCount untouched.
		if (adapter != null) refreshItems();
	}
	@Override
	public BaseListAdapter getItemAdapter() {
		return itemAdapter;
	}
	@Override
	public T getParentItem() {
		return (T)getTag();
	}
	@Override
	public int getLayoutId() {
		return getId();
	}
	@Override
	public void refreshItems() {
		if (itemAdapter != null) {
			int count = itemAdapter.getCount();
			// Growing, for example from 2 to 5: positions 0 and 1 are rebound in place, and
			// positions 2 to 4 get new children.
			if (count > lastItemCount) {
				for (int i=0; i<count; i++) {
					if (i<lastItemCount) {
						itemAdapter.getView(ReplyLinearLayout.this, getChildAt(i), i);
					} else {
						// Null when nothing is stored, which leaves the adapter to create a fresh
						// view.
						View recycledChild = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
						View newChild = itemAdapter.getView(ReplyLinearLayout.this, recycledChild, i);
						// Appending keeps child index equal to item position.
						addView(newChild, generateDefaultLayoutParams());
					}
				}
			} else {
				if (lastItemCount > count) {
					// Going from the end down means removeViewAt never shifts an index still to be
					// removed; shrinking from 5 to 2 removes 4, 3 and 2.
					for (int i=lastItemCount-1; i>=count; i--) {
						View child = getChildAt(i);
						recycledViews.add(child);
						removeViewAt(i);
					}
				}
				// Also runs when the count is unchanged, rebinding every child in place; a count
				// of 0 binds nothing.
				for (int i=0; i<count; i++) {
					itemAdapter.getView(ReplyLinearLayout.this, getChildAt(i), i);
				}
			}
			lastItemCount = count;
		}
	}
	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}
	public void setOnItemLongClickListener(ClickableItemView.OnItemLongClickListener listener) {
		itemLongClickListener = listener;
	}
}
