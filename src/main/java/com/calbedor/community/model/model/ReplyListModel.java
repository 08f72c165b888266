/*
 * Wraps one page of replies parsed from a JSON response: the reply_list object gives the page
 * index, page count, row count of the current page, a page id and the list of replies. Gson maps
 * the snake_case keys onto camelCase fields through SerializedName. Each ReplyModel also carries
 * two transient SpannableStringBuilder fields that Gson ignores; they start null and are set after
 * parsing through their setters, one for the reply text and one for the quoted text.
 */
package com.calbedor.community.model.model;

import android.text.SpannableStringBuilder;

import com.calbedor.community.common.base.NetModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** 
 * @ClassName: ReplyListModel
 * @Description: 回帖列表
 */
public class ReplyListModel extends NetModel {

	/**
	 * Bound to the reply_list key; stays null when the response lacks it, and getReplyList then
	 * returns null.
	 */
	@SerializedName("reply_list")
	private ReplyList replyList;

	public void setReplyList(ReplyList replyList) {
		this.replyList = replyList;
	}

	public ReplyList getReplyList() {
		return replyList;
	}

	/**
	 * One page of results; pageId is kept as a string, unlike the numeric index and count fields.
	 */
	public static class ReplyList {
		@SerializedName("pageindex")
		private int pageIndex;;
		@SerializedName("pagecount")
		private int pageCount;
		@SerializedName("currpagerowcount")
		private int currPageRowCount;
		@SerializedName("pageid")
		private String pageId;
		/**
		 * Has no SerializedName, so it binds to a JSON key named list; it is null if that key is
		 * absent.
		 */
		private List<ReplyModel> list;

		public void setPageIndex(int pageIndex) {
			this.pageIndex = pageIndex;
		}

		public void setPageCount(int pageCount) {
			this.pageCount = pageCount;
		}

		public void setCurrPageRowCount(int currPageRowCount) {
			this.currPageRowCount = currPageRowCount;
		}

		public void setPageId(String pageId) {
			this.pageId = pageId;
		}

		public int getPageIndex() {
			return pageIndex;
		}

		public int getPageCount() {
			return pageCount;
		}

		public int getCurrPageRowCount() {
			return currPageRowCount;
		}

		public String getPageId() {
			return pageId;
		}

		public void setList(List<ReplyModel> list) {
			this.list = list;
		}

		public List<ReplyModel> getList() {
			return list;
		}

		/**
		 * Fields without SerializedName (id, pid, uid, uname, content) bind to JSON keys of the
		 * same name; the rest map from snake_case keys.
		 */
		public static class ReplyModel {
			/**
			 * Rendered forms of content and referContent; transient, so Gson skips them and they
			 * stay null until their setters run.
			 */
			private transient SpannableStringBuilder spannedContent;
			private transient SpannableStringBuilder spannedReferContent;

			public SpannableStringBuilder getSpannedReferContent() {
				return spannedReferContent;
			}

			public void setSpannedReferContent(SpannableStringBuilder spannedReferContent) {
				this.spannedReferContent = spannedReferContent;
			}

			public SpannableStringBuilder getSpannedContent() {
				return spannedContent;
			}

			public void setSpannedContent(SpannableStringBuilder spannedContent) {
				this.spannedContent = spannedContent;
			}

			private int id;
			/**
			 * Integer ids; a missing key leaves 0, which cannot be told apart from an explicit 0.
			 */
			@SerializedName(value = "topic_id")
			private int topicId;
			@SerializedName(value = "bbs_id")
			private int bbsId;
			private int pid;
			@SerializedName(value = "root_reply_id")
			private int rootReplyId;
			private int uid;
			private String uname;
			@SerializedName(value = "to_uid")
			private int toUid;
			@SerializedName(value = "to_uname")
			private String toUname;
			private String content;
			@SerializedName(value = "refer_content")
			private String referContent;
			/**
			 * Kept as the raw string from the server; no date parsing happens here.
			 */
			@SerializedName(value = "create_time")
			private String createTime;
			@SerializedName(value = "head_img")
			private String headImg;
			@SerializedName(value = "to_head_img")
			private String toHeadImg;
			@SerializedName(value = "is_del")
			private boolean isDel;
			@SerializedName(value = "refer_is_del")
			private boolean referIsDel;

			public void setId(int id) {
				this.id = id;
			}

			public void setTopicId(int topicId) {
				this.topicId = topicId;
			}

			public void setBbsId(int bbsId) {
				this.bbsId = bbsId;
			}

			public void setPid(int pid) {
				this.pid = pid;
			}

			public void setRootReplyId(int rootReplyId) {
				this.rootReplyId = rootReplyId;
			}

			public void setUid(int uid) {
				this.uid = uid;
			}

			public void setUname(String uname) {
				this.uname = uname;
			}

			public void setToUid(int toUid) {
				this.toUid = toUid;
			}

			public void setToUname(String toUname) {
				this.toUname = toUname;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public void setReferContent(String referContent) {
				this.referContent = referContent;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public void setHeadImg(String headImg) {
				this.headImg = headImg;
			}

			public void setToHeadImg(String toHeadImg) {
				this.toHeadImg = toHeadImg;
			}

			public void setIsDel(boolean isDel) {
				this.isDel = isDel;
			}

			public void setReferIsDel(boolean referIsDel) {
				this.referIsDel = referIsDel;
			}

			public int getId() {
				return id;
			}

			public int getTopicId() {
				return topicId;
			}

			public int getBbsId() {
				return bbsId;
			}

			public int getPid() {
				return pid;
			}

			public int getRootReplyId() {
				return rootReplyId;
			}

			public int getUid() {
				return uid;
			}

			public String getUname() {
				return uname;
			}

			public int getToUid() {
				return toUid;
			}

			public String getToUname() {
				return toUname;
			}

			public String getContent() {
				return content;
			}

			public String getReferContent() {
				return referContent;
			}

			public String getCreateTime() {
				return createTime;
			}

			public String getHeadImg() {
				return headImg;
			}

			public String getToHeadImg() {
				return toHeadImg;
			}

			/**
			 * The getter name doubles the is prefix because the field itself is named isDel.
			 */
			public boolean isIsDel() {
				return isDel;
			}

			public boolean isReferIsDel() {
				return referIsDel;
			}
		}
	}

}
