package com.calbedor.community.common.interfaces;

import android.content.Context;

import java.util.List;

/**
 * A BaseListAdapter of images: each item has a URL.
 */
public abstract class ItemAdapter<T> extends BaseListAdapter<T> {
    public ItemAdapter(Context context, List<T> items) {
        super(context, items);
    }

    public abstract String getItemUrl(int position);
}
