package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/*
 *他人社区计数model
 */

public class OtherOwnerCountModel extends BaseModel {
	public int uid;
	/**
	 * All counts are ints, and a missing key leaves 0.
	 */
	public int topiccnt; //int    发帖数目
	public int bbscnt;//int    参与车圈数目
	public int following;//int    我关注了多少人
	public int followers;//int    关注我的人数
    public int id;

}
