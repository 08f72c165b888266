/*
 * Pairs a single reply with its page of comments, read from the "reply" and "comments" keys. The
 * fields are public, so the getters and setters are an optional way to reach them.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class DynamicReplyDetailModel extends BaseModel {

    @SerializedName("reply")
    public DynamicAndReplyModel reply;  // 单回复

    @SerializedName("comments")
    public DynamicReplyCommentsModel comments;  // 评论列表

    public DynamicAndReplyModel getReply() {
        return reply;
    }

    public void setReply(DynamicAndReplyModel reply) {
        this.reply = reply;
    }

    public DynamicReplyCommentsModel getComments() {
        return comments;
    }

    public void setComments(DynamicReplyCommentsModel comments) {
        this.comments = comments;
    }
}
