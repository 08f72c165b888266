/*
 * One page of notices with page size, index, page count and total rows. NotifyDetailModel is
 * static, so items can be created without a NotifyModel.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

import java.util.List;

/**
 * 通知公告记录
 */

public class NotifyModel extends BaseModel {

	/** 当前页的条数 */
	public int pagesize;

	/** 当前页的索引 */
	public int pageindex;

	/** 总页数 */
	public int pagecount;

	/** 当前的总条数 */
	public int rowcount;

	/**
	 * Notices on this page; each tracks its own read state in isreaded.
	 */
	public List<NotifyDetailModel> list;

	public static class NotifyDetailModel {
		/**
		 * 信息id
		 */
		public String notice_id;
		/**
		 * 创建时间
		 */
		public String create_time;

		/**
		 * 内容详情
		 */
		public String notice_content;

		/**
		 * 标题
		 */
		public String notice_title;
		
		/**
		 * 是否阅读
		 */
		public boolean isreaded;
	}
}
