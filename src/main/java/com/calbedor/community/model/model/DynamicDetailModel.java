/*
 * Topic detail payload: Gson maps the topic from "topic" and the replies from "replys", and the
 * getters and setters pass those references straight through. repliesMap starts as an empty
 * SparseArray and carries @Expose with serialize and deserialize set to false, so Gson leaves it
 * out whenever it honors @Expose.
 */
package com.calbedor.community.model.model;

import android.util.SparseArray;

import com.calbedor.community.common.base.PageModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 帖子详情消息
 *
 */
public class DynamicDetailModel extends PageModel {

    @SerializedName("topic")
    public DynamicModel dynamic;
    @SerializedName("replys")
    public List<DynamicAndReplyModel> replies;

    /**
     * 依据评论的id，查找对应的评论集合，用于刷新第二级，第三级的回复
     * **/
    @Expose(serialize = false, deserialize = false)
    public SparseArray<List<DynamicAndReplyModel>> repliesMap = new SparseArray<>();

    public DynamicModel getDynamic() {
        return dynamic;
    }

    public void setDynamic(DynamicModel dynamic) {
        this.dynamic = dynamic;
    }

    public List<DynamicAndReplyModel> getReplies() {
        return replies;
    }

    public void setReplies(List<DynamicAndReplyModel> replies) {
        this.replies = replies;
    }
}
