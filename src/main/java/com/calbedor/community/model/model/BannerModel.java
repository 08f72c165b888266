/*
 * Banner data that Gson fills through the serialized names, with an int type that can be compared
 * against the three TYPE_ constants.
 */
package com.calbedor.community.model.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerModel implements Serializable {

	public final static int TYPE_DYNAMIC_ID = 0;

	public final static int TYPE_WEB_URL = 1;

	public final static int TYPE_CIRCLE_ID = 2;

	@SerializedName("type")
	public int type;

	@SerializedName("image_url")
	public String imageUrl;

	@SerializedName("url")
	public String url;

	@SerializedName("topic_id")
	public long topic_id;

	@SerializedName("bbs_id")
	public int bbsId;

	public BannerModel() {

	}

	/**
	 * Sets only the image and link; type stays 0, which equals TYPE_DYNAMIC_ID.
	 */
	public BannerModel(String imageUrl, String webAddress) {
		this.imageUrl = imageUrl;
		this.url = webAddress;
	}

	/**
	 * Returns the image address, not url; the url field is read through getWebAddress.
	 */
	public String getUrl() {
		return imageUrl;
	}

	public String getWebAddress() {
		return url;
	}

	public int getType() {
		return type;
	}

	public long getDynamicId() {
		return topic_id;
	}

}
