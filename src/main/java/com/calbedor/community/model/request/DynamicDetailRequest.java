/*
 * Fetches one post's detail page by GET and prepares it for display. configure builds the URL from
 * the post id and page and adds the uid and sort params. parseDynamicDetail parses
 * NetModel<DynamicDetailModel> and then runs parseContentJson on the post. For each reply, and for
 * each comment under a reply, it sets type 11 and runs parseData and parseCommentSpanned, so the
 * models are ready before the result reaches the caller.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicDetailModel;
import com.calbedor.community.model.model.DynamicModel;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class DynamicDetailRequest extends BaseRequest {
    private long dynamicId;
    private int page;
    private int uid;
    private boolean showReplies;
    private boolean hotSort;

    public DynamicDetailRequest(long dynamicId, int page, int uid,boolean showReplies,boolean hotSort) {
        setMethod("GET");
        this.dynamicId = dynamicId;
        this.page = page;
        this.uid = uid;
        this.showReplies = showReplies;
        this.hotSort = hotSort;
    }

    @Override
    public void configure() {
        setMethod("GET");
        // The id and page go into the path, joined by a dash: with dynamicId 42 and page 3, the
        // URL is topicDetailUrl followed by "42-3".
        setUrl(ApiUrls.topicDetailUrl + dynamicId + "-" + page);
        addParam("uid", uid);
        // A hotSort of true sends sort "2", and false sends "1".
        addParam("sort", hotSort ? "2" : "1");
    }

    //动态详情
    public NetModel<DynamicDetailModel> parseDynamicDetail(Map headers, String data) {
        Type type = new DynamicDetailTypeToken(this).getType();
        NetModel<DynamicDetailModel> model = JsonUtils.fromJson(data, type);
        // Each level is null-checked: a failed parse, a missing result, a missing post or a
        // missing reply list skips its step, and the model is returned as it is.
        if(model != null && model.getResult() != null) {
            DynamicModel dynamicModel = model.getResult().getDynamic();
            List<DynamicAndReplyModel> dynamicAndReplyModelList = model.getResult().getReplies();
            if(dynamicModel != null) {
                dynamicModel.parseContentJson();
            }
            if (dynamicAndReplyModelList != null) {
                for (int i = 0; i < dynamicAndReplyModelList.size(); i++) {
                    DynamicAndReplyModel replyModel = dynamicAndReplyModelList.get(i);
                    replyModel.setType(11);
                    replyModel.parseData();
                    replyModel.parseCommentSpanned();

                    List<DynamicAndReplyModel> commentModels = replyModel.getComments();
                    if (commentModels != null) {
                        for (int j = 0; j < commentModels.size(); j++) {
                            DynamicAndReplyModel commentModel = commentModels.get(j);
                            commentModel.setType(11);
                            // Only nested comments get setCommentNeedEllipsize(true), and it is
                            // set before the two parse calls on each comment.
                            commentModel.setCommentNeedEllipsize(true);
                            commentModel.parseData();
                            commentModel.parseCommentSpanned();
                        }
                    }
                }
            }
        }
        return model;
    }

    @Override
    public Object parseResponse(Map headers, String data) {
        return parseDynamicDetail(headers, data);
    }

    public boolean isShowReplies() {
        return showReplies;
    }

    public void setShowReplies(boolean showReplies) {
        this.showReplies = showReplies;
    }
}
