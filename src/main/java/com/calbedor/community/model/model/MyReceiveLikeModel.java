/*
 * Holds one received like: who gave it, when, the reply or topic it targets, and the liked
 * content. is_readed starts as true, and two transient spans hold display text.
 */
package com.calbedor.community.model.model;

import android.text.SpannableStringBuilder;

import com.calbedor.community.common.base.BaseModel;

/**
 * 赞数据
 */

public class MyReceiveLikeModel extends BaseModel {

	/** 是否已读 针对消息，进行封装。若消息返回内置为true **/
	public boolean is_readed = true; //消息是否已读，回复列表默认置为已读

	/** 赞的ID **/
	public int id;
	/** 发送赞人的id **/
	public int uid;
	/** 昵称 **/
	public String uname;
	/**
	 * 是否过期
	 * */
	public boolean isdel;
	/**
	 * 头像
	 * */
	public String head_img;

	/** 创建赞的时间 **/
	public String create_time;
	/** 赞对象的内容ID，回复id */
	public int reply_id;
	/** 1:点赞回复(含评论) 2::点赞主贴 */
	public int type;
	/** 主题的内容ID */
	public long topic_id;
	/** 标题内容 */
	public String content;

	/**
	 * transient keeps these spans out of Java serialization and out of Gson's default mapping.
	 * They stay null until set through the setters.
	 */
	private transient SpannableStringBuilder spannedContent;
	private transient SpannableStringBuilder spannedNameContent;

	public SpannableStringBuilder getSpannedContent() {
		return spannedContent;
	}

	public void setSpannedContent(SpannableStringBuilder spannedContent) {
		this.spannedContent = spannedContent;
	}

	public SpannableStringBuilder getSpannedNameContent() {
		return spannedNameContent;
	}

	public void setSpannedNameContent(SpannableStringBuilder spannedNameContent) {
		this.spannedNameContent = spannedNameContent;
	}
}
