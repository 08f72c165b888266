/*
 * Holds a user's honor account and a page of experience records. ratings gives the level, value
 * range and current xp as strings. ratings_list carries paging counts plus a list of RatingItem
 * entries.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 获取荣耀帐户信息和经理记录
 */
public class MyLevelModel extends BaseModel {

	public Ratings ratings;
	public RatingsList ratings_list;
	
	/**
	 * 返回结果
	 */
	public class Ratings implements Serializable{
		/** 荣譽级别 **/
		public String level;
		/** 荣誉值开始值 **/
        public String start_val;
		/** 投诉类型 **/
        public String  digest;
		/** id标识 **/
		public String id;
		/** 荣誉服役--用户id **/
		public String uid;
		/** 荣誉值经验 **/
		public String xp;
		/** 荣誉值名称 **/
		public String name;
		/** 荣誉值结束 **/
		public String end_val;
	}
	
	/**
	 * Non-static inner class, so each instance is bound to an enclosing MyLevelModel instance, as
	 * is RatingItem.
	 */
	public class RatingsList implements Serializable{
		/** 当前页的记录数 **/
		public int currpagerowcount;
		/** 当前页索引 **/
		public int pageindex;
		/** 总页数 **/
		public int pagecount;
		/** pageid **/
		public String pageid;
		/**
		 * Records of the current page; currpagerowcount gives how many are on it.
		 */
		public List<RatingItem> list;
	}
	
	/**
	 * xp is a string while id and uid are ints. create_time is a Date, so the mapper must parse
	 * the server's date text.
	 */
	public class RatingItem implements Serializable{
		/** 荣誉增加XP**/
		public String xp;
		/** 荣誉增加xp描述 */
		public String desc;
		/** 回执ID **/
		public int id;
		/** 经验类型 */
		public String xp_type;
		/** 经验类型名称**/
		public String xp_type_name;
		/** 获取XP经验的时间**/
		public Date create_time;
        /** 发经验人的 ID **/
        public int uid ;
	}
}
