/*
 * Gson-mapped like state: topic_id, reply_id and isclick map to renamed fields, while count and
 * oppose map by name. Only click has a setter, so a local toggle updates just that. getCount and
 * getLikeCount return the same count.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Like state of a topic (reply id 0) or of one of its replies.
 */
public class DynamicLikeModel extends BaseModel {
    @SerializedName("topic_id")
    private long topicId;
    @SerializedName("reply_id")
    private long replyId;
    @SerializedName("isclick")
    private boolean click;
    private int count;
    private boolean oppose;

    public long getTopicId() {
        return topicId;
    }

    public long getReplyId() {
        return replyId;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public int getCount() {
        return count;
    }

    public int getLikeCount() {
        return count;
    }

    public boolean isOppose() {
        return oppose;
    }
}
