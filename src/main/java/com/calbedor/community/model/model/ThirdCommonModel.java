/*
 * Collects what a social platform returns after sign-in: platform id, tokens, expiry, user ids,
 * profile name, avatar, gender and location. Most fields have a getter and setter. Gender has only
 * a setter and is read out through getGenderCode as the server's code, and location has only a
 * setter.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/**
 * The account a social platform hands back after sign-in.
 */
public class ThirdCommonModel extends BaseModel {
    private int platform_id;
    private String token;
    /**
     * Kept as the raw string; nothing here parses it as a number or time.
     */
    private String expiresin;
    private String refresh_token;
    private String uid;
    private String unionid;
    private String name;
    private String avatar;
    /**
     * Stored as the platform gave it; only getGenderCode reads it.
     */
    private String gender;
    private String location;

    public int getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(int platform_id) {
        this.platform_id = platform_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpiresin() {
        return expiresin;
    }

    public void setExpiresin(String expiresin) {
        this.expiresin = expiresin;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * The server's sex code: "2" for 女 (or "f"), "1" otherwise.
     */
    public String getGenderCode() {
        // equals is case-sensitive and null-safe: "女" or "f" gives "2", while "F", "m" or a null
        // gender all give "1".
        return "女".equals(gender) || "f".equals(gender) ? "2" : "1";
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
