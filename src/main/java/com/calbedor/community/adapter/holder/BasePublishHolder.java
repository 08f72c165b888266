/*
 * Abstract holder for publish items: subclasses fill their views from a PublishEntity in bindItem
 * and bindItemState. onSelected and onDeselected are empty hooks for subclasses to override.
 */
package com.calbedor.community.adapter.holder;

import com.calbedor.community.entity.PublishEntity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BasePublishHolder extends RecyclerView.ViewHolder {

    public abstract void bindItem(PublishEntity item);

    public abstract void bindItemState(PublishEntity item);

    public BasePublishHolder(View itemView) {
        super(itemView);
    }

    public void onSelected() {
    }

    public void onDeselected() {
    }
}
