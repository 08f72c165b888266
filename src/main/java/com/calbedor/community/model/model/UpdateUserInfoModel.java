package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/**
 * @ClassName: UpdateUserInfoModel
 * @Description: 修改设置个人资料
 */
public class UpdateUserInfoModel extends BaseModel {

}
