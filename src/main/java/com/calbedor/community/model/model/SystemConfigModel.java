/*
 * Carries server settings: the image upload URL, a logout command string and whether the
 * shipping-address feature is enabled.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/*
 *获取社区上传图片地址 系统配置
 */
public class SystemConfigModel extends BaseModel {
    @SerializedName("upload_url")
    public  String uploadUrl;
    @SerializedName("cmd_logout")
    public  String cmd_logout;
    @SerializedName("address_enable")
    public boolean addressEnable;//收货地址是否启用
}
