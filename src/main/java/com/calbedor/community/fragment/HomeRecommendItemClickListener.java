/*
 * Turns a tap on a recommended feed item into navigation. A model with dynamic type 1 opens
 * ReplyDetailActivity for its nested reply, and any other type opens DynamicDetailActivity by its
 * id. Both routes put the list position and the home page source in the bundle, and a page view is
 * reported after navigating.
 */
package com.calbedor.community.fragment;

import android.os.Bundle;

import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.activity.dynamic.ReplyDetailActivity;
import com.calbedor.community.common.Constants;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.model.model.DynamicAndReplyModel;

/**
 * 点击事件
 */
class HomeRecommendItemClickListener implements BaseRecyclerAdapter.ItemCallback<DynamicAndReplyModel> {

    final HomeRecommendFragment fragment;

    HomeRecommendItemClickListener(HomeRecommendFragment homeRecommendFragment) {
        fragment = homeRecommendFragment;
    }

    @Override
    public void onItemClick(int i_type, DynamicAndReplyModel model, int itemPosition, int currentItem, BaseRecyclerAdapter.ItemClickInfo2 itemClickInfo) {
        if (model != null) {
            Bundle bundle = new Bundle();
            // i_type, the first callback argument, is the value stored under the position key.
            bundle.putInt("position_of_list_item", i_type);
            bundle.putSerializable("enum_page_from", Constants.PageFrom.home);
            if (model.getDynamicType() == 1) {/*评论*/
                DynamicAndReplyModel replyModel = model.getReplyModel();
                // Without a nested reply model nothing opens and no page view is reported, because
                // this returns before the tracking call.
                if (replyModel == null || model == null) {
                    return;
                }
                bundle.putLong("dynamic_id", replyModel.getDynamicId());
                bundle.putLong("extra_dynamic_reply", replyModel.getReplyId());
                bundle.putInt("extra_from", 2);
                bundle.putSerializable("extra_dynamic", model);
                fragment.openPageWithBundle(ReplyDetailActivity.class, bundle);

            } else {
                bundle.putLong("dynamic_id", model.getId());
                fragment.openPageWithBundle(DynamicDetailActivity.class, bundle);
            }
            fragment.trackPageView("1004002");
        }
    }

}
