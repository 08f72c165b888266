/*
 * Check-in response holding the reward and streak days as strings, the user id, and level data
 * read from "user_xp".
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * 登陆签到返回
 */
public class LoginSignInModel extends BaseModel {
    public String continue_reward;
    public String continue_days;
    public String uid;

    @SerializedName("user_xp")
    public UserXpEntity userLevelModel;
}
