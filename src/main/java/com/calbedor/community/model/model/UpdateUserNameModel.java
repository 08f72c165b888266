/*
 * Holds three strings from the server for username changes: the change interval, the last change
 * time and the server's current time; none are parsed or compared here.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/*
 *修改用户名的实体
 */

public class UpdateUserNameModel extends BaseModel {

	private  String uname_mod_interval;
	private  String uname_last_mod_time;
	private  String	 now;

	public void setNow(String now) {
		this.now = now;
	}

	public void setUname_mod_interval(String uname_mod_interval) {
		this.uname_mod_interval = uname_mod_interval;
	}

	public void setUname_last_mod_time(String uname_last_mod_time) {
		this.uname_last_mod_time = uname_last_mod_time;
	}

	public String getNow() {
		return now;
	}

	public String getUname_mod_interval() {

		return uname_mod_interval;
	}

	public String getUname_last_mod_time() {
		return uname_last_mod_time;
	}
}
