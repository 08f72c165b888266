package com.calbedor.community.contract.dynamic;

public interface DynamicPlayerView {

    /**
     * getReplyType returns an int; these three constants are declared beside it.
     */
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_THREE = 3;
     void updateSendButton();
     void submitReply();
     void saveDraftIfNeeded();
     void loadDraft(int replyType, long replyTargetId);
     void setInitialIds(long dynamicId, long replyToWhoId);

    /**
     * 设置回复对象
     * @param replyTargetType
     * @param replyTargetId
     * @param replyUsername
     * @param replyIndex
     */
    void selectReplyTarget(final int replyTargetType, final long replyTargetId, final String replyUsername, final int replyIndex);


    void reset(boolean resetText);

    void saveDraft();

    /**
     * replyId is a long here, while selectReplyTarget takes the name as a String and the index as an int.
     */
    void deleteComment(long replyId, long dynamicId, long parentId, int position, int subPosition);

    int getReplyType();

    /**
     * 回复所在动态的 id
     */
    long getDynamicId();

    long getReplyToWhoId();
}
