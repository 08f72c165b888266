package com.calbedor.community.common.interfaces;

import android.view.View;

/**
 * A layout whose children come from a BaseListAdapter (image grid, reply list, vote list, tags).
 */
public interface ClickableItemView<T> {
    void setItemAdapter(BaseListAdapter<T> adapter);

    BaseListAdapter getItemAdapter();

    T getParentItem();

    int getLayoutId();

    /**
     * Rebinds the children to the adapter's current items.
     */
    void refreshItems();

    void setOnItemClickListener(OnItemClickListener listener);

    interface OnItemClickListener {
        void onItemClick(ClickableItemView itemView, View view, int position);
    }

    interface OnItemLongClickListener {
        boolean onItemLongClick(ClickableItemView itemView, View view, int position);
    }
}
