/*
 * Handles taps on search result dynamics in the same way as the list listeners: builds a bundle
 * with the position and the searchDyList origin. It opens reply detail for type 1 items using the
 * nested reply's ids, or dynamic detail by the item's id otherwise. A null model shows a toast
 * instead.
 */
package com.calbedor.community.fragment;

import android.os.Bundle;

import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.activity.dynamic.ReplyDetailActivity;
import com.calbedor.community.common.Constants;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;

class SearchResultItemListener implements BaseRecyclerAdapter.ItemCallback<DynamicAndReplyModel> {
    final DynamicSearchResult searchResult;

    SearchResultItemListener(DynamicSearchResult dynamicSearchResult) {
        this.searchResult = dynamicSearchResult;
    }

    @Override
    public void onItemClick(int position, DynamicAndReplyModel model, int childPosition, int clickType, BaseRecyclerAdapter.ItemClickInfo2 clickInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt("position_of_list_item", position);
        bundle.putSerializable("enum_page_from", Constants.PageFrom.searchDyList);
        if (model != null) {
            // type 1 items carry a reply and open the reply detail page
            if (model.getDynamicType() == 1) {
                // Without a reply, a type 1 item opens nothing.
                DynamicAndReplyModel reply = model.getReplyModel();
                if (reply == null || model == null) {
                    return;
                }
                bundle.putLong("dynamic_id", reply.getDynamicId());
                bundle.putLong("extra_dynamic_reply", reply.getReplyId());
                bundle.putInt("extra_from", 2);
                // The outer item is stored whole, while the ids above come from the reply.
                bundle.putSerializable("extra_dynamic", model);
                searchResult.openPageWithBundle(ReplyDetailActivity.class, bundle);
                // Swaps in the reply before the switch below, which reads its type; that switch
                // has only a default branch, so no page id is loaded from search.
                model = reply;
            } else {
                bundle.putLong("dynamic_id", model.getId());
                searchResult.openPageWithBundle(DynamicDetailActivity.class, bundle);
            }

            switch (model.getDynamicType()) {
                default:
                    break;
            }
        } else {
            ToastUtils.showCustom("无效DynamicID");
        }
    }
}
