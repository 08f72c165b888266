/*
 * Click handler for a chosen circle tag. It asks the presenter to remove its tag and then sets the
 * icon to icon_circle_blue. The icon is changed whatever removeTag does, since nothing is returned
 * to check.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;
import android.widget.ImageView;

import com.calbedor.community.R;
import com.calbedor.community.model.model.DynamicAndReplyModel;

class CircleTagRemoveClickListener implements View.OnClickListener {
    final DynamicMultiCircleManagerActivity activity;
    final DynamicAndReplyModel.DynamicTag tag;
    final ImageView icon;

    CircleTagRemoveClickListener(DynamicMultiCircleManagerActivity activity, DynamicAndReplyModel.DynamicTag tag, ImageView icon) {
        this.activity = activity;
        this.tag = tag;
        this.icon = icon;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.removeTag(tag);
        icon.setImageResource(R.drawable.icon_circle_blue);
    }
}
