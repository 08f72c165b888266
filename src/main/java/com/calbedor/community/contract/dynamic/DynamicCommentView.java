package com.calbedor.community.contract.dynamic;

import com.calbedor.community.model.model.DynamicAndReplyModel;

public interface DynamicCommentView {

    /**
     * 固定帖子
     * @param position
     * @param dynamicAndReplyModel
     * @param unset
     */
    void setStick(int position, DynamicAndReplyModel dynamicAndReplyModel, int unset, boolean isset);

    /**
     * 赞或者踩 isPraise如果为true,代表赞 ，否则就是踩
     * @param positin
     * @param isPraise
     * @param count
     */
    void onPraiseOrTread(boolean isPraise, int positin, int count);

    /**
     * setPraised and setTreaded are independent, so nothing in this interface stops both being
     * true at once.
     */
    void setPraised(boolean b);

    void setTreaded(boolean b);


    void setCollected(boolean b);

    void onDelete();


    void showSuccess(String msg);

    void showError(String msg);


    /**
     * The presenter reads the reply text from the view on demand rather than by callback.
     */
    String getReplyContent();


}
