/*
 * Circle summary parsed by Gson, with a getter that turns the description into a short, null-free
 * display string.
 */
package com.calbedor.community.model.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CircleDescribeModel implements Serializable {

	@SerializedName("bbs_id")
	public int bbsId;

	@SerializedName("bgcolor")
	public String bgColor;

	@SerializedName("today_topic_count")
	public int todayTopicCount;
	
	@SerializedName("description")
	public String description;
	
	/**
	 * Never returns null: a missing description gives an empty string, and text over 20 chars is
	 * cut to its first 20, so 25 chars give chars 0 to 19.
	 */
	public String getDescription() {
		if(description == null) {
			return "";
		}
		if(description.length() > 20) {
			return description.subSequence(0, 20).toString();
		}
		return description;
	}

}
