/*
 * Read-only feedback record: this class never sets its fields. createtime and images stay raw
 * strings, and isIsreply returns the isreply flag that tells the official reply from the user's
 * entry.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/**
 * A feedback entry and whether it is the official reply.
 */
public class FeedbackModel extends BaseModel {
    private String content;
    private String createtime;
    private String images;
    private boolean isreply;

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getImages() {
        return images;
    }

    public boolean isIsreply() {
        return isreply;
    }
}
