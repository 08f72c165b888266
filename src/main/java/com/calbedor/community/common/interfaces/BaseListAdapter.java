package com.calbedor.community.common.interfaces;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Supplies the children of a ClickableItemView.
 */
public abstract class BaseListAdapter<T> {
    protected Context context;
    protected List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    /**
     * Binds item position into convertView, or into a new view when convertView is null, and
     * returns it.
     */
    public abstract View getView(ViewGroup parent, View convertView, int position);
}
