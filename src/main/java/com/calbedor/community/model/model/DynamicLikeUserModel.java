/*
 * Gson-mapped liker entry whose fields are renamed from uid, uname, head_img and create_time. Only
 * the uid and head image can be read back; name and time have setters only.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * A user who liked a topic.
 */
public class DynamicLikeUserModel extends BaseModel {
    @SerializedName("uid")
    private int uId;
    @SerializedName("uname")
    private String uName;
    @SerializedName("head_img")
    private String headImg;
    /**
     * Kept as the server's string, unparsed.
     */
    @SerializedName("create_time")
    private String createTime;

    public int getuId() {
        return uId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
