/*
 * Extends PageModel and maps the "list" key to the replies on one page of comments.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.PageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicReplyCommentsModel extends PageModel {

    @SerializedName("list")
    private List<DynamicAndReplyModel> comments;

    public List<DynamicAndReplyModel> getComments() {
        return comments;
    }

    public void setComments(List<DynamicAndReplyModel> comments) {
        this.comments = comments;
    }

}
