/*
 * Paged list of replies that Gson fills from the JSON "list" key. The getter returns that list as
 * it is.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.PageModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 动态的回复
 *
 */
@Deprecated
public class DynamicAndReplyResult extends PageModel {

	@SerializedName("list")
	ArrayList<DynamicAndReplyModel> replyList;

	public ArrayList<DynamicAndReplyModel> getDynamicAndReplyList() {
		return replyList;
	}
}
