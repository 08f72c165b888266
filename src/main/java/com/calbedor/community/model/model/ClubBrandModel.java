/*
 * A brand entry with id, image, name and first letter, holding a list of Bbs entries.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

import java.util.List;

public class ClubBrandModel extends BaseModel {

	public String brandid;
	public String brandimg;
	public String brandname;
	public String firstletter;
	public List<Bbs> bbslist;
	
	/**
	 * Non-static inner class, so each Bbs instance is tied to an enclosing ClubBrandModel
	 * instance.
	 */
	public class Bbs extends BaseModel {
		public String bbs;
		public String bbsid;
		public String bbsname;
	}
}
