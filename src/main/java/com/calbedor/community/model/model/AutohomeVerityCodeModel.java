/*
 * Wraps one code string in a BaseModel subclass; the setter assigns the field directly and the
 * getter returns it unchanged.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

public class AutohomeVerityCodeModel extends BaseModel {
	
	/** 验证码 */
	private String ValideCode;

	public String getValideCode() {
		return ValideCode;
	}

	public void setValideCode(String valideCode) {
		ValideCode = valideCode;
	}

}
