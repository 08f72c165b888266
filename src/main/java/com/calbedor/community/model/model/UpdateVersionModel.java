/*
 * Describes an update check result: whether an update exists, the latest version, a title, prompt
 * text, a download URL and whether the update is forced. The two flags are ints mapped from
 * isupdate and forceupdate; this class does not define which values mean yes.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/*
 *检查更新
 */

public class UpdateVersionModel extends BaseModel{
		// 是否升级
		@SerializedName("isupdate")
		private int isUpdate;
		// 最新版本号
		@SerializedName("appversion")
		private String appVersion;
		private String title;
		private String prompt;
		/**
		 * Stored as given, with no check that it is a valid URL.
		 */
		private String url;
		// 是否强制更新
		@SerializedName("forceupdate")
		private int forceUpdate;

	public void setIsUpdate(int isUpdate){
		this.isUpdate=isUpdate;
	}

	public void setAppVersion(String appVersion){
		this.appVersion=appVersion;
	}

	public void setTitle(String title){
		this.title=title;
	}

	public void setPrompt(String prompt){
		this.prompt=prompt;
	}

	public void setUrl(String url){
		this.url=url;
	}

	public void setForceUpdate(int forceUpdate){
		this.forceUpdate=forceUpdate;
	}

	public int getIsUpdate(){
		return this.isUpdate;
	}

	public String getAppVersion(){
		return this.appVersion;
	}

	public String getTitle(){
		return this.title;
	}

	public String getPrompt(){
		return this.prompt;
	}

	public String getUrl(){
		return this.url;
	}

	public int getForceUpdate(){
		return this.forceUpdate;
	}
}
