/*
 * Click handler bound to one tag on the publish page; a click asks the presenter to remove that
 * tag from the post.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

import com.calbedor.community.model.model.DynamicAndReplyModel;

/**
 * 圈子发帖页面 标签点击事件监听
 *
 */
class PublishTagClickListener implements View.OnClickListener {

    final DynamicPublishActivity activity;
    /**
     * The tag is fixed at construction, so each tag view needs its own listener instance.
     */
    final DynamicAndReplyModel.DynamicTag tag;

    PublishTagClickListener(DynamicPublishActivity activity, DynamicAndReplyModel.DynamicTag tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.removeTopic(tag);
    }
}
