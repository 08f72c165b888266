/*
 * Adds experience-gain fields to the rating data; getTips returns the tip only when upgraded is
 * set or added_xp is above zero, and an empty string otherwise.
 */
package com.calbedor.community.model.model;

import java.io.Serializable;

public class UserXpEntity extends UserRatingsEntity implements Serializable{
	private int added_xp;
	private boolean upgraded;
	private String tips;

	public int getAdded_xp() {
		return added_xp;
	}

	public void setAdded_xp(int added_xp) {
		this.added_xp = added_xp;
	}

	public String getTips() {
		if(upgraded||added_xp>0){
			return tips;
		}else{
			return "";
		}
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public boolean isUpgraded() {
		return upgraded;
	}
}
