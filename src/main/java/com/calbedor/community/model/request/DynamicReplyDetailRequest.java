/*
 * Fetches one reply with a page of its comments by GET to commentsUrl, then post-processes the
 * parsed models. The constructor only stores the ids and paging values. buildParams turns them
 * into parameters and adds the current network mode. parseNetModel deserializes through
 * DynamicReplyDetailTypeToken before adjusting the reply and each comment.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.common.utils.NetworkUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicReplyDetailModel;

import java.util.Map;

/** 获取动态--回复详情的请求 **/

public class DynamicReplyDetailRequest extends BaseRequest {
  private long topicId;
  private long replyId;
  private int pageSize;
  private int pageIndex;

  @Override
  public Object parseResponse(Map headers, String response) {
    return parseNetModel(headers, response);
  }


  /**
   * @param postID 主贴id
   * @param replyID  回复id
   * @param pagesize 每页多少条数据
   * @param pageindex 第几页
   **/
  public DynamicReplyDetailRequest(long postID, long replyID, int pagesize, int pageindex) {
    topicId = postID;
    replyId = replyID;
    pageSize = pagesize;
    pageIndex = pageindex;
  }

  /**
   * Parameters are added here rather than in the constructor, so netmode reflects the network
   * state at build time, not at construction.
   */
  @Override
  public void buildParams() {
    setMethod("GET");
    setUrl(ApiUrls.commentsUrl);
    addParam("topicid", topicId);
    addParam("replyid", replyId);
    addParam("pagesize", pageSize);
    addParam("pageindex", pageIndex);
    addParam("netmode", NetworkUtils.getNetMode());       //网络状态


  }


  public NetModel<DynamicReplyDetailModel> parseNetModel(final Map headers, final String response) {

    NetModel<DynamicReplyDetailModel> netModel = JsonUtils.fromJson(response, new DynamicReplyDetailTypeToken(this).getType());
    // A null envelope or null result skips all post-processing and is returned as is.
    if(netModel != null&&netModel.getResult()!= null){

      DynamicReplyDetailModel result = netModel.getResult();

      if(result.getReply() != null){
         // The top reply is given type 10, and parseData runs on it before parseCommentSpanned.
         DynamicAndReplyModel replyModel = result.getReply();
         replyModel.setType(10);
         replyModel.parseData();
         replyModel.parseCommentSpanned();
      }
      //回帖下的评论
      if(result.getComments() == null || result.getComments().getComments() == null)
        return netModel;

      // Each comment is set not to ellipsize before its comment text is parsed. A null comments
      // holder or a null list returns early without touching anything.
      for (DynamicAndReplyModel replyModel : result.getComments().getComments()) {
        replyModel.setCommentNeedEllipsize(false);
        replyModel.parseCommentSpanned();
      }
    }


    return netModel;
  }
}
