/*
 * Extends the circle-member data with another user's profile fields and derives avatar URLs from
 * the inherited getHead_img_w80 path. Both image methods first strip any _w80, _w100 or _w150
 * marker that sits just before a dot, so a path already in any of these sizes maps to the same
 * base URL. The rest are plain getters and setters over public fields.
 */
package com.calbedor.community.model.model;

import android.text.TextUtils;

import java.util.List;

/*
 *他人信息model
 */

@Deprecated
public class OtherInfoModel extends CircleMemberModel {
	public String city_name;//北京
	public String signature;//签名
	public String birthday;//生日
	public boolean certified;//	是否是认证车友车友true/false
	public String driver_license_take_time;//领证时间
	public String iphone_obscure;//号码加密
	
	public UserRatingsEntity user_ratings;
	public List<UserFollowCarEntity> user_follow_car;
	
	
	/**
	 * Rebuilds the _w150 variant by stripping the size marker and inserting _w150 before the last
	 * dot, e.g. a/b_w80.jpg becomes a/b.jpg and then a/b_w150.jpg; returns an empty string when no
	 * path is set.
	 */
	public String getHead_img_w150() {
		String mHead_img_w150 = "";
		if (!TextUtils.isEmpty(getHead_img_w80())) {
			String defultStr =	getHead_img_w80().replaceAll(	"(_w80|_w100|_w150)\\.",".");
			mHead_img_w150 = defultStr.substring(0, defultStr.lastIndexOf(".")) + "_w150"
					+ defultStr.substring(defultStr.lastIndexOf("."));
		}
		return mHead_img_w150;
	}
	
	
	/**
	 * Returns the image path with any _w80, _w100 or _w150 marker before the extension removed, or
	 * an empty string when no path is set.
	 */
	public String getHead_img(){

		return TextUtils.isEmpty(getHead_img_w80()) ? "":getHead_img_w80().replaceAll(	"(_w80|_w100|_w150)\\.",".");
	}

	/**
	 * @return the sex
	 */
	@Override
	public String getSex() {
		return sex;
	}

	/**
	 * @param sex the sex to set
	 */
	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * @return the city_name
	 */
	public String getCity_name() {
		return city_name;
	}

	/**
	 * @param city_name the city_name to set
	 */
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	/**
	 * @return the signature
	 */
	public String getSignature() {
		return signature;
	}

	/**
	 * @param signature the signature to set
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}
	
	/**
	 * @return the user_ratings
	 */
	public UserRatingsEntity getUser_ratings() {
		return user_ratings;
	}

	/**
	 * @param user_ratings the user_ratings to set
	 */
	public void setUser_ratings(UserRatingsEntity user_ratings) {
		this.user_ratings = user_ratings;
	}

	/**
	 * @return the user_follow_car
	 */
	public List<UserFollowCarEntity> getUser_follow_car() {
		return user_follow_car;
	}

	/**
	 * @param user_follow_car the user_follow_car to set
	 */
	public void setUser_follow_car(
			List<UserFollowCarEntity> user_follow_car) {
		this.user_follow_car = user_follow_car;
	}


	public boolean isCertified() {
		return certified;
	}


	public void setCertified(boolean certified) {
		this.certified = certified;
	}


	public String getBirthday() {
		return birthday;
	}


	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}


	public String getDriver_license_take_time() {
		return driver_license_take_time;
	}


	public void setDriver_license_take_time(String driver_license_take_time) {
		this.driver_license_take_time = driver_license_take_time;
	}


	public String getIphone_obscure() {
		return iphone_obscure;
	}


	public void setIphone_obscure(String iphone_obscure) {
		this.iphone_obscure = iphone_obscure;
	}
	
	
	
}
