/*
 * Carries four new-message counts, for likes, notices, replies and followers, as plain ints that
 * stay 0 when nothing sets them.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/**
 * New-message counts per kind.
 */
public class MessageCountModel extends BaseModel {
    private int like;
    private int notice;
    private int reply;
    /**
     * follower has a setter but no getter, unlike the other three counts.
     */
    private int follower;

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public void setFollower(int follower) {
        this.follower = follower;
    }
}
