/*
 * Read-only list entry: head_img_80 and create_time map onto camel-case fields through
 * SerializedName, and the other fields map by name.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * A user in the follows or fans list; id is the paging cursor.
 */
public class FollowFansUserModel extends BaseModel {
    /**
     * Separate from uid: id belongs to the list entry, uid to the user.
     */
    private long id;
    private int uid;
    private String uname;
    @SerializedName("head_img_80")
    private String headImg80;
    @SerializedName("create_time")
    private String createTime;

    public long getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getHeadImg80() {
        return headImg80;
    }

    public String getCreateTime() {
        return createTime;
    }
}
