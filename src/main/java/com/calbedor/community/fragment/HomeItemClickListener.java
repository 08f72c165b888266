/*
 * Handles taps on home feed items: a type 1 item opens the reply detail page with ids from its
 * nested reply, and any other type opens the dynamic detail page by the item's id. Each opened
 * page is followed by a "1004002" page-view track. Null models are ignored without feedback.
 */
package com.calbedor.community.fragment;

import android.os.Bundle;

import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.activity.dynamic.ReplyDetailActivity;
import com.calbedor.community.common.Constants;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.model.model.DynamicAndReplyModel;

class HomeItemClickListener implements BaseRecyclerAdapter.ItemCallback<DynamicAndReplyModel> {
    final HomeFragment fragment;

    HomeItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, DynamicAndReplyModel model, int childPosition, int clickType, BaseRecyclerAdapter.ItemClickInfo2 clickInfo) {
        if (model != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("position_of_list_item", position);
            // The home origin is what sets these bundles apart from the dyList and searchDyList
            // ones built by the other item listeners.
            bundle.putSerializable("enum_page_from", Constants.PageFrom.home);

            // type 1 items carry a reply and open the reply detail page
            if (model.getDynamicType() == 1) {
                DynamicAndReplyModel reply = model.getReplyModel();
                if (reply == null || model == null) {
                    // A type 1 item without a reply opens nothing and is not tracked.
                    return;
                }
                bundle.putLong("dynamic_id", reply.getDynamicId());
                bundle.putLong("extra_dynamic_reply", reply.getReplyId());
                bundle.putInt("extra_from", 2);
                bundle.putSerializable("extra_dynamic", model);
                this.fragment.openPageWithBundle(ReplyDetailActivity.class, bundle);

            } else {
                // Unlike the dynamics list listener, no circle id is passed here.
                bundle.putLong("dynamic_id", model.getId());
                this.fragment.openPageWithBundle(DynamicDetailActivity.class, bundle);
            }

            this.fragment.trackPageView("1004002");
        }
    }
}
