/*
 * Brand entry in a user's followed-car list, holding logo, name, a certification flag and a
 * package-private brand id.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class DynamicListUserFollowCar extends BaseModel {

    @SerializedName("b_logo")
    public String brandLogo;

    @SerializedName("b_name")
    public String brandName;

    @SerializedName("certified")
    public boolean certified;

    @SerializedName("b_id")
    int brandId;

}
