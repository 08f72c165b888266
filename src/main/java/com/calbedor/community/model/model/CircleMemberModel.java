/*
 * One circle member parsed from JSON; the follow state is kept as an int so it can be set from a
 * boolean or a raw value and read back as a boolean.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class CircleMemberModel extends BaseModel {

	@SerializedName("uid")
	int userId;
	@SerializedName("uuid")
	String uuid;
	/** 用户昵称 */
	@SerializedName("uname")
	String userName;
	/** 用户头像 */
	@SerializedName("head_img_80")
	String headImg80;
	/** 性别 */
	@SerializedName("sex")
	String sex;
	/** 是否关注 */
	@SerializedName("is_following")
	int followed;

	public static final int FOLLOWED = 1;

	public static final int UNFOLLOWED = 0;

	public static final int FOLLOW = 511;

	public static final int UNFOLLOW = 255;

	/**
	 * Maps true to FOLLOWED (1) and false to UNFOLLOWED (0).
	 */
	public void setFollowed(boolean isFollowed) {
		followed = isFollowed ? FOLLOWED : UNFOLLOWED;
	}

	/**
	 * Stores the value unchecked; anything other than 1, such as 2, makes isFollowed return false.
	 */
	public void setFollowed(int mFollowed) {
		followed = mFollowed;
	}

	public int getUid() {
		return userId;
	}

	public String getUname() {
		return userName;
	}

	public String getHead_img_w80() {
		return headImg80;
	}

	public String getSex() {
		return sex;
	}

	/**
	 * Only the exact value FOLLOWED counts; 0, negatives and other codes all read as not followed.
	 */
	public boolean isFollowed() {
		return followed == FOLLOWED ? true : false;
	}

}
