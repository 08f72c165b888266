/*
 * One page of circle members: Gson fills the capitalized paging keys and the List array, and the
 * getters expose them with no setters.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CircleMemberResult extends BaseModel {

	@SerializedName("PageId")
	String pageId;
	@SerializedName("PageIndex")
	int pageIndex;
	@SerializedName("PageCount")
	int pageCount;
	@SerializedName("RowCount")
	int rowCount;
	@SerializedName("CurrPageRowCount")
	int currPageRowCount;
	@SerializedName("List")
	ArrayList<CircleMemberModel> members;

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getRowCount() {
		return rowCount;
	}

	public int getCurrPageRowCount() {
		return currPageRowCount;
	}

	/**
	 * Returns the parsed list itself, so changes by callers alter this result; null when the List
	 * key is absent.
	 */
	public ArrayList<CircleMemberModel> getMembers() {
		return members;
	}

}
