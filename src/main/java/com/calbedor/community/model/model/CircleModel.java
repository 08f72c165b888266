/*
 * A circle parsed from JSON, plus an unread count and a checked flag that have no serialized
 * names. Identity rests on bbsId alone: compareTo orders by it and equals and hashCode agree on
 * it, so sorted lists, sets and map keys treat two models with the same id as one circle. Several
 * getters turn counts into display strings, capping at 999+ or switching to a ten-thousand unit
 * loaded from resources.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.model.ResourceIds;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CircleModel extends BaseModel implements Comparable<CircleModel> {

	/** 圈子id */
	@SerializedName("bbs_id")
	private int bbsId;

	/** 圈子名称 */
	@SerializedName("bbs_name")
	public String bbsName;

	/** 圈子状态 */
	@SerializedName("bbs_state")
	private int bbsState;

	/** 车款type */
	@SerializedName("bbs_type")
	private int bbsType;

	/** 圈子图标 */
	@SerializedName("bbs_img")
	private String bbsImg;

	/** 今日帖子数量 */
	@SerializedName("today_topic_count")
	private int todayTopicNum;

	/** 帖子总数量 */
	@SerializedName("topic_count")
	private int topicNum;

	/** 创建时间 */
	@SerializedName("create_time")
	private Date createTime;

	/**
	 * Declared as Object, so Gson keeps whatever JSON shape arrives, such as a string, number,
	 * list or map.
	 */
	@SerializedName("search_keyword")
	private Object associationalWord;

	/** 收藏用户数量 */
	@SerializedName("follower_count")
	private int collectionUserNum;

	/** 圈子排序 */
	@SerializedName("orderby")
	private int orderBy;

	/** 圈子描述 */
	@SerializedName("bbs_des")
	String description;

	/** 是否关注（1表示已关注） */
	@SerializedName("is_collection")
	int collectionStatus;

	/** 未读帖子数量 */
	private int unreadCount;

	/**
	 * Has no serialized name and starts false; only setChecked changes it.
	 */
	private boolean isChecked;

	public CircleModel() {
	}

	/**
	 * Sets only id and name; collectionStatus is 0, so isFollowed is false and the count strings
	 * read 0.
	 */
	public CircleModel(int bbsId, String bbsName) {
		this.bbsId = bbsId;
		this.bbsName = bbsName;
	}

	public boolean isFollowed() {
		return collectionStatus == 1;
	}

	/**
	 * Takes the raw status code, not a boolean; pass 1 to mark the circle followed.
	 */
	public void setFollowed(int isFollowed) {
		collectionStatus = isFollowed;
	}

	/**
	 * 设置未读帖子数（本地）
	 */
	public void setUnreadCount(int count) {
		unreadCount = count;
	}

	public int getCircleId() {
		return bbsId;
	}

	public String getCircleName() {
		return bbsName;
	}

	public int getBbsState() {
		return bbsState;
	}

	public int getBbsType() {
		return bbsType;
	}

	public String getBbsImg() {
		return bbsImg;
	}

	public int getTopicNum() {
		return topicNum;
	}

	public int getTodayTopicNum() {
		return todayTopicNum;
	}
	
	/**
	 * Caps the display at 999+ and shows 0 for zero or negative counts, so 1500 gives 999+, -3
	 * gives 0 and 42 gives 42.
	 */
	public String getTodayTopicNumStr() {
		if(todayTopicNum > 999) {
			return "999+";
		}
		if(todayTopicNum <= 0) {
			return "0";
		}
		return todayTopicNum + "";
	}

	/**
	 * 返回未读帖子数
	 */
	public int getUnreadCount() {
		return unreadCount;
	}

	/**
	 * Same rule as the today count, applied to the locally set unread count.
	 */
	public String getUnreadCountStr() {
		if(unreadCount > 999) {
			return "999+";
		}
		if(unreadCount <= 0) {
			return "0";
		}
		return unreadCount + "";
	}

	public Date getCreateTime() {
		return createTime;
	}

	public Object getAssociationalWord() {
		return associationalWord;
	}

	public int getCollectionUserNum() {
		return collectionUserNum;
	}

	public int getCollectionStatus() {
		return collectionStatus;
	}

	public String getDescription() {
		return description;
	}

	public int getFollowNums() {
		return collectionUserNum;
	}

	/**
	 * Below 10000 shows digits, 10000 to 10999 shows 1 plus the resource unit, higher shows one
	 * decimal plus that unit, so 23456 gives 2.3 then the unit; the decimal mark follows the
	 * default locale.
	 */
	public String getFollowNumsStr() {
		if (collectionUserNum <= 0) {
			return "0";
		} else if (collectionUserNum < 10000) {
			return String.valueOf(collectionUserNum);
		} else if (collectionUserNum >= 10000 && collectionUserNum < 11000) {
			return "1" + ResourceUtils.getString(ResourceIds.string.wan);
		} else {
			return String.format("%.1f", (float) collectionUserNum / 10000F) + ResourceUtils.getString(ResourceIds.string.wan);
		}
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * Orders ascending by bbsId, so ids 3 and 7 give -4 and 3 sorts first.
	 */
	@Override
	public int compareTo(CircleModel another) {
		// 排序需要
		return this.bbsId - another.bbsId;
	}

	/**
	 * Equal when the other object is a CircleModel with the same bbsId; names, counts and flags
	 * are ignored, and null or other types give false.
	 */
	@Override
	public boolean equals(Object o) {
		boolean isEquals = true;
		if (o != this) {
			if (o instanceof CircleModel) {
				isEquals = (bbsId == ((CircleModel) o).bbsId);
			} else {
				isEquals = false;
			}
		}
		return isEquals;
	}

	/**
	 * Uses bbsId directly so equal models share a hash, keeping hashed sets and maps consistent
	 * with equals.
	 */
	@Override
	public int hashCode() {
		return bbsId;
	}

}
