/*
 * Holds one page of replies addressed to the user: paging counts and reply items. Each item names
 * its author and the user replied to, the quoted parent text, the topic and board ids, and a
 * parent id. Display spans are attached to each item after mapping. Both nested classes are inner,
 * so building an item needs a list object, and building the list needs a MyReceiveRepliesModel.
 */
package com.calbedor.community.model.model;

import android.text.SpannableStringBuilder;

import com.calbedor.community.common.base.BaseModel;

import java.util.List;

/**
 * 回复我的
 */
public class MyReceiveRepliesModel extends BaseModel {
	public ReceiveRepliesList reply_list;
	/**
	 * 
	 * 响应结果
	 * 
	 */
	public class ReceiveRepliesList {

		/** 当前页的记录数 **/
		public int currpagerowcount;
		/** 当前页索引 **/
		public int pageindex;
		/** 总页数 **/
		public int pagecount;
		/** pageid **/
		public String pageid;
		/**
		 * Items of the current page; currpagerowcount gives how many.
		 */
		public List<ReceiveRepliesListItem> list;

		/**
		 * Nested inner class; creating one outside the list needs a ReceiveRepliesList instance to
		 * qualify the new expression.
		 */
		public class ReceiveRepliesListItem {

			/** 是否是删除的回复 **/
			public boolean refer_is_del;
			/**
			 * to_uname and to_uid name the user replied to. to_uid is a string, while uid is an
			 * int.
			 */
			public String to_uname;
			/** 是否删除 **/
			public boolean is_del;
			/** 坛子的id **/
			public int bbs_id;
			/** 指向回复的id **/
			public int root_reply_id;
			/** 是否已读 针对消息，进行封装 **/
			public boolean is_readed = true ;
			/** 引用人的id **/
			public String to_uid;
			/** 原始上级回复被删除或者屏蔽原原因 **/
			public String refer_content;
			/** 标题id **/
			public long topic_id;
			/** 用户id */
			public int uid;
			/** 用户昵称 */
			public String uname;
			public String head_img;
			/** 消息贴子的id */
			public int id;
			/** 回复内容 */
			public String content;

			/** 放置父类Pid=0 则，为主标题评论的回复；>0 指向上一级的回复内容 */
			public int pid;

			/**
			 * Kept as the raw text received; it is not parsed into a date.
			 */
			public String create_time;

			/**
			 * transient, so Gson's default mapping and Java serialization skip these. They stay
			 * null until the setters fill them.
			 */
			private transient SpannableStringBuilder spannedContent;
			private transient SpannableStringBuilder spannedReferContent;
			private transient SpannableStringBuilder spannedNameContent;

			public SpannableStringBuilder getSpannedContent() {
				return spannedContent;
			}

			public void setSpannedContent(SpannableStringBuilder spannedContent) {
				this.spannedContent = spannedContent;
			}

			public SpannableStringBuilder getSpannedReferContent() {
				return spannedReferContent;
			}

			public void setSpannedReferContent(
					SpannableStringBuilder spannedReferContent) {
				this.spannedReferContent = spannedReferContent;
			}

			public SpannableStringBuilder getSpannedNameContent() {
				return spannedNameContent;
			}

			public void setSpannedNameContent(
					SpannableStringBuilder spannedNameContent) {
				this.spannedNameContent = spannedNameContent;
			}
		}
	}

}
