/*
 * A horizontal tag row whose children come from a BaseListAdapter, with an optional leading icon
 * TextView as child 0 when the layout attribute asks for it. refreshItems rebinds existing
 * children in place, moves surplus ones into a reuse list, and takes views from that list when the
 * count grows. After every layout pass each child is tagged with its child index and given the
 * shared click and long-click listeners, which hold this layout.
 */
package com.calbedor.community.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.interfaces.BaseListAdapter;
import com.calbedor.community.common.interfaces.ClickableItemView;
import com.calbedor.community.common.utils.DisplayUtils;

import java.util.ArrayList;

public class CircleTagLayout<T> extends LinearLayout implements ClickableItemView<T> {

	public CircleTagLayout(Context context) {
		super(context);
	}

	public CircleTagLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public CircleTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs);
	}

	/**
	 * This is 0 or 1 and is used directly as the child-index offset of the first item; only the
	 * constructors with attributes read it.
	 */
	int hasLeadingIcon = 0;

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray layAttr = context.obtainStyledAttributes(attrs, R.styleable.CircleTagLayout);
		hasLeadingIcon = layAttr.getBoolean(0, false) ? 1 : 0;
		layAttr.recycle();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		tagChildren();
	}

	private void tagChildren() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			// The tag is the child index, so with the leading icon the first item is tagged 1, not
			// 0.
			view.setTag(i);
			view.setOnClickListener(childClickListener);
			view.setOnLongClickListener(childLongClickListener);
		}
	}

	private ArrayList<View> recycledViews = new ArrayList<>(4);

	private BaseListAdapter<T> itemAdapter;

	private int itemCount = 0;

	private View.OnClickListener childClickListener = new CircleTagClickListener(this);

	private View.OnLongClickListener childLongClickListener = new CircleTagLongClickListener(this);

	@Override
	public void setItemAdapter(BaseListAdapter adapter) {
		itemAdapter = adapter;
		if (adapter != null) {
			refreshItems();
		}
	}

	@Override
	public BaseListAdapter getItemAdapter() {
		return itemAdapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T getParentItem() {
		return (T) getTag();
	}

	@Override
	public int getLayoutId() {
		return getId();
	}

	@Override
	public void refreshItems() {
		if (itemAdapter == null) {
			return;
		}

		// The icon is added only on the first fill, before any item exists.
		if (itemCount == 0 && hasLeadingIcon == 1 && getChildCount() == 0) {
			TextView textView = new TextView(getContext());
			textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_common_circle_sel, 0, 0, 0);
			textView.setCompoundDrawablePadding(DisplayUtils.dpToPx(5F));
			addView(textView);
		}

		int newItemCount = itemAdapter.getCount();
		if (itemCount >= newItemCount) {
			// 新数量小于等于原有数量 需要回收部分
			if (itemCount > newItemCount) {
				// Views are removed from the highest index down so the lower indices stay valid;
				// with an icon, going from 3 items to 1 removes children 3 and then 2, and child 1
				// is rebound as item 0.
				for (int i = itemCount - 1; i >= newItemCount; i--) {
					View itemView = getChildAt(hasLeadingIcon + i);
					recycledViews.add(itemView);
					removeViewAt(hasLeadingIcon + i);
				}
			}
			for (int index = 0; index < newItemCount; index++) {
				// The view returned here is ignored, so the adapter must update the passed child
				// in place.
				itemAdapter.getView(this, getChildAt(hasLeadingIcon + index), index);
			}
		} else {
			for (int index = 0; index < newItemCount; index++) {
				if (index < itemCount) {
					itemAdapter.getView(this, getChildAt(hasLeadingIcon + index), index);
				} else {
					View reusableView = null;
					if (!recycledViews.isEmpty())
						reusableView = recycledViews.remove(recycledViews.size() - 1);
					addView(itemAdapter.getView(this, reusableView, index), generateDefaultLayoutParams());
				}
			}
		}
		// The count is saved last, since the branches above compare against the old count.
		itemCount = newItemCount;
	}

	OnItemClickListener itemClickListener;
	OnItemLongClickListener itemLongClickListener;

	@Override
	public void setOnItemClickListener(OnItemClickListener l) {
		itemClickListener = l;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener l) {
		itemLongClickListener = l;
	}
}
