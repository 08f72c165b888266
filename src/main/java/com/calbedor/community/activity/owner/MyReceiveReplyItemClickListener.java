/*
 * Stores the tapped reply and its position on the activity, then opens the item menu. The report
 * listener later reads that stored reply.
 */
package com.calbedor.community.activity.owner;

import android.view.View;
import android.widget.AdapterView;

/**
 * 我收到的回复 -- 点击一条回复：记下它，弹出 查看动态/查看评论/举报 菜单
 */
class MyReceiveReplyItemClickListener implements AdapterView.OnItemClickListener {
    final MyReceiveRepliseActivity activity;

    MyReceiveReplyItemClickListener(MyReceiveRepliseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the adapter count are ignored, which leaves selectedReply and
        // replyPosition unchanged.
        if (position < activity.replyAdapter.getCount()) {
            activity.selectedReply = activity.replyAdapter.getReplyItem(position);
            activity.replyPosition = position;
            activity.showItemMenu();
        }
    }
}
