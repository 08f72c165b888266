/*
 * Serializable holder whose public fields are all strings, including create_time and isused, so
 * callers get the raw text of each value.
 */
package com.calbedor.community.model.model;

import java.io.Serializable;

public class BindMobileCodeModel implements Serializable {

	public String generater_id;

	public String valid_code;

	public String mobile_number;

	public String imei;

	public String create_time;

	public String create_ip;

	public String create_type;

	public String isused;

	public String ValidCodeType;

}
