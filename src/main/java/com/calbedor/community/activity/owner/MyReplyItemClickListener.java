/*
 * Opens the detail page of the post a tapped reply belongs to. It passes the post id under
 * dynamic_id and myReplyList under enum_page_from as the origin.
 */
package com.calbedor.community.activity.owner;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.common.Constants;
import com.calbedor.community.model.model.ReplyListModel.ReplyList.ReplyModel;

/**
 * 我的回复 -- 点击回复打开所回复的动态
 */
class MyReplyItemClickListener implements AdapterView.OnItemClickListener {

    final MyReplyFragment fragment;

    MyReplyItemClickListener(MyReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReplyModel reply = fragment.replyAdapter.getReply(position);
        // A null reply for the position is ignored, and no page opens.
        if (reply != null) {
            Bundle bundle = new Bundle();
            // The origin is an enum constant, so it is stored with putSerializable.
            bundle.putSerializable("enum_page_from", Constants.PageFrom.myReplyList);
            bundle.putLong("dynamic_id", reply.getTopicId());
            fragment.openPageWithBundle(DynamicDetailActivity.class, bundle);
        }
    }
}
