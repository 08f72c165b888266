package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/*
 *他人关注列表
 */

public class OtherOwnerFollowModel extends BaseModel {
    public int id;
	public int uid;//int 用户id
	public String uname;//string 用户名
	public String uuid;//string uuid
	public String head_img_80;
	/**
	 * The sex code stays numeric here, with no label mapping.
	 */
	public int  sex ;//0保密;1男;2女;
	public String create_time;
}
