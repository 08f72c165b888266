package com.calbedor.community.contract2;

import android.content.Context;
import android.view.View;

import com.calbedor.community.model.model.DynamicAndReplyModel;

public interface DynamicItemView {

    /**
     * 点赞
     *
     * @param position
     * @param dynamicModel
     */
    void onLikeClicked(int position, DynamicAndReplyModel dynamicModel, int topicType, View likeView);

    /**
     * Lets callers ask whether the list reloads when it is shown again.
     */
    boolean shouldRefreshOnShow();

    void onAvatarClick(int uid);

    void onUserNameClick(int uid);

    void onTagClick(int circleId);

    /**
     * 点赞按钮
     */
    void onLikeClick(int position, DynamicAndReplyModel dynamicModel, View likeView);

    /**
     * Receives both the parent dynamic and the reply model, plus the list position.
     */
    void onReplyCountClick(DynamicAndReplyModel dynamicModel, DynamicAndReplyModel replyModel, int position);

    void onMenuClick(Context context, DynamicAndReplyModel data);

    /**
     * 点击回复
     *
     * @param dynamicModel
     * @param position
     */
    void onReplyClick(DynamicAndReplyModel dynamicModel, int position);

    View getFooterView();

    /**
     * Same signature as onReplyClick, so calling the wrong one of the two still compiles.
     */
    void onHotReplyClick(DynamicAndReplyModel dynamicModel, int position);

    /**
     * index here is the image's index, separate from the position parameters used elsewhere in
     * this interface.
     */
    void onImageClick(View view, DynamicAndReplyModel dynamicModel, String url, int index);
}
