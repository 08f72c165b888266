/*
 * Collects the fields for publishing a post to a topic and writes them into RequestParams when
 * fillParams runs; callers set the topic id, post id, images, content and title first, since
 * fillParams reads the fields as they stand at that moment.
 */
package com.calbedor.community.service.publish;

import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.common.net.request.RequestParams;
import com.calbedor.community.common.utils.NetworkUtils;

import java.util.List;

public class PublishTopicRequest extends MediaItem {

	/**
	 * 话题ID
	 */
	private long topicId;

	private long postId;

	/**
	 * 图片列表
	 */
	private List<Image> images;

	private String content;

	public PublishTopicRequest() {
		super(2);
	}

	@Override
	public void fillParams(RequestParams parameter) {
		// The inherited title field is sent under the "uc_ticket" key, and getTitle and setTitle
		// below read and write that same field.
		parameter.put("uc_ticket", title);
		parameter.put("topicid", topicId);
		parameter.put("pid", postId);

		// imgjson comes from the inherited getDescription(), not from the images list kept in this
		// class.
		parameter.put("imgjson", getDescription());
		parameter.put("content", content);
		parameter.put("netmode", NetworkUtils.getNetMode());
	}

	@Override
	public List<Image> getImages() {
		return images;
	}

	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public long getPostId() {
		return postId;
	}

	public void setPostId(long postId) {
		this.postId = postId;
	}

	public void setImages(List<Image> images) {
		this.images = images;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}
}
