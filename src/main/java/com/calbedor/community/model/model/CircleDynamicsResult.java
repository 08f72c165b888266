/*
 * Holds one circle's response: its id, name and image, a list of top topics, a nested
 * DynamicAndReplyResult of further topics, and follower and newest-topic counts.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CircleDynamicsResult extends BaseModel {

	@SerializedName("bbs_id")
	int bbsId;
	@SerializedName("bbs_name")
	String bbsName;
	@SerializedName("bbs_img")
	String bbsImg;

	/** 圈子下的推荐帖子 */
	@SerializedName("top_topic_list")
	ArrayList<DynamicAndReplyModel> topTopicList;
	/** 圈子下的热门帖子 */
	@SerializedName("topic_list")
	DynamicAndReplyResult topicList;
	/** 粉丝数量 */
	@SerializedName("follower_count")
	int followerCount;
	/** 最新帖子数量 */
	@SerializedName("newest_topic_count")
	int newestTopicCount;

	/**
	 * Exposes the top_topic_list array, which stays null when the JSON lacks that key.
	 */
	public ArrayList<DynamicAndReplyModel> getRecommendDynamics() {
		return topTopicList;
	}

	/**
	 * Returns the whole topic_list object, so callers reach its entries through
	 * DynamicAndReplyResult rather than a flat list.
	 */
	public DynamicAndReplyResult getHotDynamicsResult() {
		return topicList;
	}

}
