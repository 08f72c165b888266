/*
 * Public string fields for a city's id and name plus province and county ids.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

public class CityModel extends BaseModel {

	public String city_id;
	public String city_name;
	public String province_id;
	public String county_id;

}
