/*
 * Shows one child view per adapter item in a LinearLayout, keeps views removed when the count
 * shrinks for reuse, and reports clicks and long clicks by position. refreshItems rebinds existing
 * children through the adapter and adds or removes children to match its count. Each layout pass
 * then tags every child with its index and attaches the shared handlers, which read that index
 * back.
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
import com.calbedor.community.common.interfaces.ClickableItemView.OnItemClickListener;
import com.calbedor.community.common.interfaces.ClickableItemView.OnItemLongClickListener;

import java.util.ArrayList;

// 投票listview
public class VoteLinearLayout<T> extends LinearLayout implements ClickableItemView<T> {

    /**
     * Children removed when the count shrinks, reused last-in first-out when it grows again.
     */
    private final ArrayList<View> recycledViews = new ArrayList<View>(4);
    private BaseListAdapter<T> itemAdapter;
    /**
     * Item count after the previous refresh, used to decide whether children must be added or
     * removed.
     */
    private int lastItemCount;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;

    public VoteLinearLayout(Context context) {
        super(context);
    }

    public VoteLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoteLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VoteLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        bindChildListeners();
    }

    /**
     * 绑定子组建监听器。
     */
    private void bindChildListeners() {
        // Runs after every layout so newly added children get listeners; the index tag overwrites
        // any tag the adapter put on a child.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            childView.setTag(i);
            childView.setOnClickListener(childClickListener);
            childView.setOnLongClickListener(childLongClickListener);
        }
    }

    /**
     * 设置列表适配器。
     */
    @Override
    public void setItemAdapter(BaseListAdapter<T> adapter) {
        // A null adapter is stored but leaves the current children in place.
        itemAdapter = adapter;
        if (adapter != null) {
            refreshItems();
        }
    }

    /**
     * 获取列表适配器。
     */
    @Override
    public BaseListAdapter getItemAdapter() {
        return itemAdapter;
    }

    /**
     * 获取列表数据。
     */
    @SuppressWarnings("unchecked")
    @Override
    public T getParentItem() {
        // The layout's own tag is treated as the parent item; the cast is unchecked, so a tag of
        // another type fails only where the result is used.
        return (T) getTag();
    }

    @Override
    public int getLayoutId() {
        return getId();
    }

    @Override
    public void refreshItems() {
        if (itemAdapter != null) {
            final int itemCount = itemAdapter.getCount();
            if (itemCount <= lastItemCount) {
                if (lastItemCount > itemCount) {
                    // Removes from the end down to itemCount so indices stay valid: shrinking from
                    // 5 to 3 moves children 4 and then 3 into recycledViews.
                    for (int i = lastItemCount - 1; i >= itemCount; i--) {
                        View view = getChildAt(i);
                        recycledViews.add(view);
                        removeViewAt(i);
                    }
                }
                for (int i = 0; i < itemCount; i++) {
                    // The view returned for an existing child is ignored, so the adapter must bind
                    // data into the view it is passed.
                    itemAdapter.getView(this, getChildAt(i), i);
                }
            } else {
                for (int i = 0; i < itemCount; i++) {
                    if (i < lastItemCount) {
                        itemAdapter.getView(this, getChildAt(i), i);
                    } else {
                        View recycle = null;
                        if (!recycledViews.isEmpty()) {
                            // After that shrink, growing to 4 rebinds children 0 to 2 and reuses
                            // the last recycled view for index 3.
                            recycle = recycledViews.remove(recycledViews.size() - 1);
                        }
                        addView(itemAdapter.getView(this, recycle, i), generateDefaultLayoutParams());
                    }
                }
            }
            lastItemCount = itemCount;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    private final OnClickListener childClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // The position comes from the tag set in bindChildListeners, so it reflects the
                // last layout pass.
                itemClickListener.onItemClick(VoteLinearLayout.this, view, (Integer) view.getTag());
            }
        }
    };
    private final OnLongClickListener childLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Without a listener this returns false, leaving the long press unconsumed.
            return itemLongClickListener != null &&
                    itemLongClickListener.onItemLongClick(VoteLinearLayout.this, view, (Integer) view.getTag());
        }
    };
}
