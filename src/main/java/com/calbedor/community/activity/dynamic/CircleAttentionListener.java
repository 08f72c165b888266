/*
 * Handles clicks inside a circle row of the multi-circle manager's list. Only the attention button
 * acts: it wraps the circle's id and name in a DynamicTag and hands it to the presenter. Clicks
 * with any other child id are ignored.
 */
package com.calbedor.community.activity.dynamic;

import com.calbedor.community.R;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;

class CircleAttentionListener implements BaseRecyclerAdapter.ItemCallback<CircleModel> {
    final DynamicMultiCircleManagerActivity activity;

    CircleAttentionListener(DynamicMultiCircleManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int groupId, CircleModel obj, int parentPosition, int childId, BaseRecyclerAdapter.ItemClickInfo2 info) {
        if (childId == R.id.topic_item_attention) { // 关注
            // A new tag is built on every click from the row's CircleModel, so whether a repeated
            // click adds anything is decided by addSearchedTag, not here.
            DynamicAndReplyModel.DynamicTag model = new DynamicAndReplyModel.DynamicTag(obj.getCircleId(), obj.getCircleName());
            // The circle is wrapped as a tag. The recommend list is redrawn only when
            // addSearchedTag returns true.
            if (activity.presenter.addSearchedTag(model)) {
                activity.recommendAdapter.notifyDataSetChanged();
            }
        }
    }
}
