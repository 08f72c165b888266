/*
 * Holds the suggest_keys JSON array as a list of CarKeyword entries, each with the key text, a bbs
 * string, and integer type, id, price bounds and state.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CarKeywordListModel extends BaseModel {

	@SerializedName("suggest_keys")
	public ArrayList<CarKeyword> suggestKeys;

	/**
	 * Static nested, so it can be created without an enclosing CarKeywordListModel instance.
	 */
	public static class CarKeyword extends BaseModel {
		@SerializedName("key")
		public String key;
		@SerializedName("bbs")
		public String bbs;
		@SerializedName("wordtype")
		public int wordType;
		@SerializedName("wordid")
		public int wordId;
		@SerializedName("maxprice")
		public int maxPrice;
		@SerializedName("minprice")
		public int minPrice;
		@SerializedName("state")
		public int state;

	}

}
