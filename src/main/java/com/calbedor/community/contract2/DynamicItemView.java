package com.calbedor.community.contract2;

import android.content.Context;
import android.view.View;

import com.calbedor.community.model.model.DynamicAndReplyModel;

public interface DynamicItemView {

    /**
     * 更新头部
     *
     * @param position
     * @param dynamicModel
     */
    void updateHeader(int position, DynamicAndReplyModel dynamicModel, int mIndex, View headView);

    /**
     * Lets callers check visibility before issuing the position-based notifications below.
     */
    boolean isShowing();

    void notifyItemRemoved(int position);

    void notifyItemChanged(int position);

    void notifyItemInserted(int position);

    /**
     * 更新评论
     */
    void updateComment(int position, DynamicAndReplyModel dynamicModel, View holder);

    /**
     * Receives both the parent dynamic and the reply model, plus mIndex as in updateHeader.
     */
    void updateReply(DynamicAndReplyModel dynamicModel, DynamicAndReplyModel replyModel, int mIndex);

    void openDetail(Context context, DynamicAndReplyModel data);

    /**
     * 更新进度条
     *
     * @param dynamicModel
     * @param p
     */
    void updateProgress(DynamicAndReplyModel dynamicModel, int p);

    View getView();

    /**
     * Same signature as updateProgress, so calling the wrong one of the two still compiles.
     */
    void updateStatus(DynamicAndReplyModel dynamicModel, int p);

    /**
     * index here is separate from the position parameters used elsewhere in this interface.
     */
    void showContent(View view, DynamicAndReplyModel dynamicModel, String content, int index);
}
