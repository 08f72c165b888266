/*
 * Request parameters for posting a dynamic, optionally with a vote. Callers fill the fields
 * through setters. The publish flow stores the uploaded-image JSON as the inherited description,
 * and fillParams then copies everything into the request. The vote list is sent only with at least
 * two entries, and only non-empty vote texts go into its JSON array.
 */
package com.calbedor.community.service.publish;

import android.text.TextUtils;

import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.common.net.request.RequestParams;
import com.calbedor.community.common.utils.NetworkUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicAndReplyModel.DynamicTag;
import com.calbedor.community.model.model.VoteModel;

import java.util.List;

import org.json.JSONArray;

/**
 * @description 带投票的动态对象
 */
public class PostDynamicParams extends MediaItem {

	private int bbsId;
	private List<DynamicTag> tags;
	private String lbsJson;
	private int type2;
	private String content;// 动态内容
	/**
	 * Backing list for getImages, which the publish services read to decide whether and what to
	 * upload.
	 */
	private List<Image> images;
	private List<VoteModel> votes;


	/***
	 * 默认构造方法
	 */
	public PostDynamicParams() {
		super(1);
	}

	@Override
	public void fillParams(RequestParams params) {
		params.put("bbs_id", bbsId);
		// The uid comes from the inherited type field, and uc_ticket further down from the
		// inherited title field, so callers must set both on the base item.
		params.put("uid", type);
		params.put("content", content);

		// img_json is left out when the description is null or empty, so a post with no image JSON
		// sends no image field.
		if (!TextUtils.isEmpty(getDescription())) {
			params.put("img_json", getDescription());
		}

		params.put("lbs_json", lbsJson);
		params.put("netmode", NetworkUtils.getNetMode());
		params.put("tags", DynamicAndReplyModel.buildTags(tags));
		params.put("type", type2);

		// A null list or fewer than two votes sends no vote_json. With two votes whose texts are
		// "A" and blank, the array sent is ["A"], because buildVoteJson drops blank texts.
		if (votes != null && votes.size() >= 2) {
			params.put("vote_json", buildVoteJson(votes));
		}
		params.put("uc_ticket", title);
	}

	@Override
	public List<Image> getImages() {
		return images;
	}

	public int getBbsId() {
		return bbsId;
	}

	public void setBbsId(int bbsId) {
		this.bbsId = bbsId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImages(List<Image> images) {
		this.images = images;
	}

	public String getLbsJson() {
		return lbsJson;
	}

	public void setLbsJson(String lbsJson) {
		this.lbsJson = lbsJson;
	}

	public List<DynamicTag> getTags() {
		return tags;
	}

	public void setTags(List<DynamicTag> tags) {
		this.tags = tags;
	}

	public int getType2() {
		return type2;
	}

	public void setType2(int type2) {
		this.type2 = type2;
	}

	public List<VoteModel> getVotes() {
		return votes;
	}

	public void setVotes(List<VoteModel> votes) {
		this.votes = votes;
	}

	/**
	 * Builds a JSON array string of the non-empty vote texts in list order.
	 */
	private Object buildVoteJson(List<VoteModel> votes) {
		JSONArray array = new JSONArray();
		for (VoteModel vote : votes) {
			if (!TextUtils.isEmpty(vote.getVoteContent())) {
				array.put(vote.getVoteContent());
			}
		}
		return array.toString();
	}
}
