package com.calbedor.community.contract.dynamic;

import com.calbedor.community.model.model.DynamicAndReplyModel;

public interface DynamicCommentView {

    /**
     * 回复已发出
     * @param replyType
     * @param dynamicAndReplyModel
     * @param position
     */
    void onReplySent(int replyType, DynamicAndReplyModel dynamicAndReplyModel, int position, boolean focusEditBox);

    /**
     * 评论已删除 hasReplies如果为true,代表删除的是评论内回复
     * @param position
     * @param hasReplies
     * @param subPosition
     */
    void onCommentDeleted(boolean hasReplies, int position, int subPosition);

    /**
     * setSendEnabled and setLoading are independent, so nothing in this interface stops both being
     * true at once.
     */
    void setSendEnabled(boolean b);

    void setLoading(boolean b);


    void setInputEnabled(boolean b);

    void showReplyEditor();


    void setReplyText(String msg);

    void setReplyHint(String msg);


    /**
     * The presenter reads the reply text from the view on demand rather than by callback.
     */
    String getReplyText();


}
