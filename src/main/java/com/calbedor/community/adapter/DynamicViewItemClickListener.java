/*
 * Handles item taps inside a post's image grid and its reply list, telling them apart by the
 * ClickableItemView's layout id. The post is resolved through getModelFromView, so hot replies
 * resolve to their reply model. A null model ignores the tap.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.R;
import com.calbedor.community.common.interfaces.ClickableItemView;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicImageModel;

class DynamicViewItemClickListener implements ClickableItemView.OnItemClickListener {
    final DynamicAdapter adapter;
    DynamicViewItemClickListener(DynamicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(ClickableItemView view, View v, int position) {
        DynamicAndReplyModel reply = adapter.getModelFromView(view);
        if (reply != null) {
            switch (view.getLayoutId()) {
                case R.id.home_dynamic_item_grid:
                    // 图片点击
                    DynamicImageModel image = (DynamicImageModel) view.getItemAdapter().getItem(position);
                    // The tapped image's original URL goes to onImageClick, together with the
                    // tapped child view and its index in the grid.
                    String url = image.getOrignalUrl();
                    adapter.dynamicActionListener.onImageClick(v, reply, url, position);
                    break;
                case R.id.home_dynamic_item_reply_layout:
                    // This case sends the row's bound position, not the index of the tapped reply.
                    adapter.dynamicActionListener.onReplyClick(reply, adapter.getPositionFromView(view));
                    break;
            }
        }
    }
}
