/*
 * Mutable holder for a file download: source url, savePath, file name, title and description, each
 * with a getter and setter that apply no checks or defaults, so unset fields stay null.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/**
 * 下载文件
 */
public class DownLoadFileModel extends BaseModel {
	/**
	 * Fields are package-private, so classes in the same package can read and write them without
	 * the setters.
	 */
	String url;
	String savePath;
	String fileName;
	String title;
	String description;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
}
