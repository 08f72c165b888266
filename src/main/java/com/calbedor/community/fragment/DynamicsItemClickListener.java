/*
 * Handles taps on items in the dynamics list: builds a bundle with the list position and the
 * dyList origin, then opens the reply detail page for type 1 items or the dynamic detail page
 * otherwise. Afterwards it loads a page id chosen from the dynamic type. A null model shows a
 * toast instead of opening anything.
 */
package com.calbedor.community.fragment;

import android.os.Bundle;

import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.activity.dynamic.ReplyDetailActivity;
import com.calbedor.community.common.Constants;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;

class DynamicsItemClickListener implements BaseRecyclerAdapter.ItemCallback<DynamicAndReplyModel> {
    final DynamicsFragment fragment;

    DynamicsItemClickListener(DynamicsFragment dynamicsFragment) {
        this.fragment = dynamicsFragment;
    }

    @Override
    public void onItemClick(int position, DynamicAndReplyModel model, int childPosition, int clickType, BaseRecyclerAdapter.ItemClickInfo2 clickInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt("position_of_list_item", position);
        bundle.putSerializable("enum_page_from", Constants.PageFrom.dyList);

        if (model != null) {
            // type 1 items carry a reply and open the reply detail page
            if (model.getDynamicType() == 1) {
                // For replies, the ids come from the nested reply, while the outer item itself is
                // stored whole under "extra_dynamic".
                DynamicAndReplyModel reply = model.getReplyModel();
                if (reply == null || model == null) {
                    return;
                }
                bundle.putLong("dynamic_id", reply.getDynamicId());
                bundle.putLong("extra_dynamic_reply", reply.getReplyId());
                bundle.putInt("extra_from", 2);
                bundle.putSerializable("extra_dynamic", model);
                this.fragment.openPageWithBundle(ReplyDetailActivity.class, bundle);
                // Switching to the reply makes the switch below choose the page id by the reply's
                // own type.
                model = reply;
            } else {
                // Only the dynamic detail branch passes the fragment's circle id.
                bundle.putInt("circle_id", this.fragment.circleId);
                bundle.putLong("dynamic_id", model.getId());
                this.fragment.openPageWithBundle(DynamicDetailActivity.class, bundle);
            }

            // Type 3 loads "3001005"; every other type loads "3001007".
            switch (model.getDynamicType()) {
                case 3:
                    this.fragment.loadByPageId("3001005");
                    break;
                default:
                    this.fragment.loadByPageId("3001007");
                    break;
            }
        } else {
            ToastUtils.showCustom("无效DynamicID");
        }
    }
}
