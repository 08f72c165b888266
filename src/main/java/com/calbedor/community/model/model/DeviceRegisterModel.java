/*
 * Bean for a device registration: two ids, a state int, a pushable flag with start and end time
 * strings, and flags for replies, likes, system messages and sound. Every field is private and
 * reached only through its own getter and setter pair, none of which checks or converts the value.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

public class DeviceRegisterModel extends BaseModel {
	
	private int di_id;
	private int bl_id;
	
	private int di_state;
	private boolean pushable;
	/**
	 * Stored as given; this class neither parses it nor orders it against pushable_etime.
	 */
	private String pushable_stime;
	private String pushable_etime;
	private boolean newly_reply;
	private boolean newly_like;
	private boolean sys_msg;
	private boolean soundable;

	public int getDi_id() {
		return di_id;
	}

	public void setDi_id(int di_id) {
		this.di_id = di_id;
	}

	public int getBl_id() {
		return bl_id;
	}

	public void setBl_id(int bl_id) {
		this.bl_id = bl_id;
	}

	public int getDi_state() {
		return di_state;
	}

	public void setDi_state(int di_state) {
		this.di_state = di_state;
	}

	/**
	 * Boolean getters use the is prefix with the underscored field name, as isNewly_reply and
	 * isSys_msg do below.
	 */
	public boolean isPushable() {
		return pushable;
	}

	public void setPushable(boolean pushable) {
		this.pushable = pushable;
	}

	public String getPushable_stime() {
		return pushable_stime;
	}

	public void setPushable_stime(String pushable_stime) {
		this.pushable_stime = pushable_stime;
	}

	public String getPushable_etime() {
		return pushable_etime;
	}

	public void setPushable_etime(String pushable_etime) {
		this.pushable_etime = pushable_etime;
	}

	public boolean isNewly_reply() {
		return newly_reply;
	}

	public void setNewly_reply(boolean newly_reply) {
		this.newly_reply = newly_reply;
	}

	public boolean isNewly_like() {
		return newly_like;
	}

	public void setNewly_like(boolean newly_like) {
		this.newly_like = newly_like;
	}

	public boolean isSys_msg() {
		return sys_msg;
	}

	public void setSys_msg(boolean sys_msg) {
		this.sys_msg = sys_msg;
	}

	public boolean isSoundable() {
		return soundable;
	}

	public void setSoundable(boolean soundable) {
		this.soundable = soundable;
	}

}
