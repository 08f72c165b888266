/*
 * Sends a feedback comment as a POST to addFeedbackUrl. The first constructor copies fields from a
 * CommentRequestParams holder into request parameters and leaves optional ones out when they are
 * empty. buildParams runs the base class's own step first, then sets method and URL. The JSON
 * reply is parsed as a plain NetModel.
 */
package com.calbedor.community.model.request;

import android.text.TextUtils;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;

import java.util.Map;

public class AddCommentRequest extends BaseRequest {

	/**
	 * Content, netmode and deviceid are added without any check. Contact, membername and images
	 * are added only when TextUtils.isEmpty is false, meaning neither null nor "". Memberid is
	 * added only when nonzero. The holder's location and extra fields are not read here.
	 */
	public AddCommentRequest(CommentRequestParams data) {
		addParam("content", data.getContent());
		if (!TextUtils.isEmpty(data.getContact()))
			addParam("contact", data.getContact());
		addParam("netmode", data.getNetMode());
		addParam("deviceid", data.getDeviceId());
		if (data.getMemberId() != 0)
			addParam("memberid", data.getMemberId());
		if (!TextUtils.isEmpty(data.getMemberName()))
			addParam("membername", data.getMemberName());
		if (!TextUtils.isEmpty(data.getImages()))
			addParam("images", data.getImages());
		
	}

	/**
	 * This constructor adds no parameters. Whichever constructor ran, buildParams still ends by
	 * setting the feedback URL.
	 */
	public AddCommentRequest(String url) {
		super(url);
	}

	@Override
	public void buildParams() {
		super.buildParams();
		setMethod("POST");
		setUrl(ApiUrls.addFeedbackUrl);
	}

	/**
	 * Mutable holder of the values that the first constructor turns into parameters. Any field may
	 * be left unset; what is then sent follows the checks in that constructor.
	 */
	public static class CommentRequestParams {
		private String content;// 必填 回复的内容
		private String contact;// 联系方式
		private String netMode;// 必填 设备的联网方式
		private String deviceId;// 必填 设备id
		private int memberId;// 为0时不提交
		private String memberName;// 登录用户名
		private String images;// 图片地址
		private String location;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getContact() {
			return contact;
		}

		public void setContact(String contact) {
			this.contact = contact;
		}

		public String getNetMode() {
			return netMode;
		}

		public void setNetMode(String netMode) {
			this.netMode = netMode;
		}

		public String getDeviceId() {
			return deviceId;
		}

		public void setDeviceId(String deviceId) {
			this.deviceId = deviceId;
		}

		public int getMemberId() {
			return memberId;
		}

		public void setMemberId(int memberId) {
			this.memberId = memberId;
		}

		public String getMemberName() {
			return memberName;
		}

		public void setMemberName(String memberName) {
			this.memberName = memberName;
		}

		public String getImages() {
			return images;
		}

		public void setImages(String images) {
			this.images = images;
		}

		public String getLocation() {
			return location;
		}

		public void setLocation(String location) {
			this.location = location;
		}

		private String extra;

		public String getExtra() {
			return extra;
		}

		public void setExtra(String extra) {
			this.extra = extra;
		}

	}

	/**
	 * Parses with the raw NetModel class, so any result payload is not given a generic type.
	 */
	public NetModel parseNetModel(Map headers, String response) {
		return JsonUtils.fromJson(response, NetModel.class);
	}

	@Override
	public Object parseResponse(Map headers, String response) {
		return parseNetModel(headers, response);
	}
}
