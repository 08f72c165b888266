/*
 * Holds one hot search term; Gson fills all four fields from the named keys, but only the keyword
 * has a getter.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/*
 *热搜词
 */

public class SearchHotWordModel extends BaseModel {
    @SerializedName("id")
    int hotWordId; //id
    @SerializedName("search_key")
    public String keyWord;// 关键词
    @SerializedName("orderby")
    int order; //int 排序ID
    @SerializedName("create_time")
    Date createTime;

    public String getKeyWord() {
        return keyWord;
    }
}
