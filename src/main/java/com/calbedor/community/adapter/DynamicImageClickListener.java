/*
 * Handles a tap on a dynamic's image grid by opening that dynamic's detail page. It passes the
 * list position, the user-dynamic-list page source and the dynamic id in a bundle. The tapped
 * view's context is cast to OtherPersonalCenterActivity to navigate, so the grid must live in that
 * activity.
 */
package com.calbedor.community.adapter;

import android.os.Bundle;
import android.view.View;

import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.activity.owner.OtherPersonalCenterActivity;
import com.calbedor.community.common.Constants;
import com.calbedor.community.common.interfaces.ClickableItemView;
import com.calbedor.community.model.model.OtherDynamicModel;

class DynamicImageClickListener implements ClickableItemView.OnItemClickListener{
    final OtherDynamicListAdapter adapter;

    final int position;

    final OtherDynamicModel dynamic;
    DynamicImageClickListener(OtherDynamicListAdapter adapter, int position, OtherDynamicModel dynamic) {
        this.adapter = adapter;
        this.position =position;
        this.dynamic = dynamic;
    }

              @Override
                public void onItemClick(ClickableItemView parent, View view, int position1) {
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("position_of_list_item", position);
                        mBundle.putSerializable("enum_page_from", Constants.PageFrom.userDyList); // 从个人中心进入
                        mBundle.putLong("dynamic_id", dynamic.id);
                        ((OtherPersonalCenterActivity)view.getContext()).openPageWithBundle(
                            DynamicDetailActivity.class, mBundle); // 进入详情
                     }
}
