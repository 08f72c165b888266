/*
 * Process-wide entry point for dynamic operations: publishing, likes, replies, votes, reports and
 * banners. Most methods wrap a request object in rx.Observable.create, run it on the io scheduler
 * and deliver on the Android main thread to NetRequests.CallbackSubscriber, which hands the
 * outcome to the caller's ResultCallback. accuseDynamic uses StringResultSubscriber instead, the
 * reply-list pipeline parses on the io thread before a view subscriber, and reportDynamic,
 * getDynamicAndReplyList and getCircleDescribes skip Rx and call ApiClient's async methods
 * directly.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.common.net.NetCallback;
import com.calbedor.community.data.LoadableView;
import com.calbedor.community.model.model.BannerModel;
import com.calbedor.community.model.model.CircleDescribeModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicAndReplyResult;
import com.calbedor.community.model.model.DynamicDetailModel;
import com.calbedor.community.model.model.DynamicLikeModel;
import com.calbedor.community.model.model.DynamicPublishResultModel;
import com.calbedor.community.model.model.DynamicReplyDetailModel;
import com.calbedor.community.model.model.VoteGroupModel;
import com.calbedor.community.model.request.ApiUrls;
import com.calbedor.community.model.request.DynamicAndReplyResultListRequest;
import com.calbedor.community.model.request.ReportRequest;
import com.calbedor.community.model.service.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DynamicDomain extends NetRequests
{
  public static final String TAG = "DynamicDomain";
  /**
   * Created lazily by getInstance and kept for the life of the process.
   */
  private static DynamicDomain instance;
  
  private DynamicDomain() {}
  
  /**
   * synchronized so two threads calling at once cannot each create an instance; after the first
   * call every caller gets the same object.
   */
  public static synchronized DynamicDomain getInstance()
  {
    if (instance == null) {
      instance = new DynamicDomain();
    }
    return instance;
  }
  
  public void publishDynamic(MediaItem bean, ResultCallback<DynamicPublishResultModel> callback)
  {
    // subscribeOn(io) moves the request's network work off the main thread, and
    // observeOn(mainThread) brings the callback back so it can touch views; the same pair repeats
    // in each Rx method below.
    rx.Observable.create(new PublishDynamicCall(this, bean))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new NetRequests.CallbackSubscriber(callback));
  }
  
  public void editDynamic(MediaItem bean, ResultCallback<DynamicPublishResultModel> callback)
  {
    // Editing goes through DynamicPublishRequest while publishing goes through PublishDynamicCall,
    // though both take the same MediaItem and report a DynamicPublishResultModel.
    rx.Observable.create(new DynamicPublishRequest(this, bean))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new NetRequests.CallbackSubscriber(callback));
  }
  
  public void getDynamicDetail(int tabType, long id, int replyId, boolean isReverse, ResultCallback<DynamicDetailModel> callback)
  {
    // DynamicDetailRequest takes id before tabType, the reverse of this method's parameter order.
    rx.Observable.create(new DynamicDetailRequest(this, id, tabType, replyId, isReverse))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new NetRequests.CallbackSubscriber(callback));
  }
  
  public void getDynamicLikes(long id, String typeId, int pageIndex, ResultCallback<List<DynamicLikeModel>> callback)
  {
    // The id, the String typeId and pageIndex are passed to DynamicLikeListRequest in that order.
    rx.Observable.create(new DynamicLikeListRequest(this, id, typeId, pageIndex))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new NetRequests.CallbackSubscriber(callback));
  }
  
  /**
   * Like and oppose take identical arguments but build different request classes. Keep the two in
   * step.
   */
  public void likeDynamic(boolean isHoment, long dynamicId, long topicId, int type, String sourceCode, ResultCallback<DynamicLikeModel> callback)
  {
    rx.Observable.create(new DynamicLikeRequest(this, isHoment, dynamicId, topicId, type, sourceCode))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new NetRequests.CallbackSubscriber(callback));
  }
  
  public void opposeDynamic(boolean isHoment, long dynamicId, long topicId, int type, String sourceCode, ResultCallback<DynamicLikeModel> callback)
  {
    rx.Observable.create(new OpposeDynamicRequest(this, isHoment, dynamicId, topicId, type, sourceCode))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new NetRequests.CallbackSubscriber(callback));
  }
  
  public void getVoteGroup(long voteGroupId, int groupType, int groupCount, String sessionId, ResultCallback<VoteGroupModel> callback)
  {
    rx.Observable.create(new VoteGroupRequest(this, voteGroupId, groupType, groupCount, sessionId))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new NetRequests.CallbackSubscriber(callback));
  }
  
  public void publishDynamicWithReply(MediaItem bean, ResultCallback<DynamicAndReplyModel> callback)
  {
    // Takes the same MediaItem as publishDynamic but reports a DynamicAndReplyModel instead of a
    // DynamicPublishResultModel.
    rx.Observable.create(new DynamicAndReplyRequest(this, bean))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new NetRequests.CallbackSubscriber(callback));
  }
  
  /**
   * Deletion is sent through DeleteDynamicRequest with the dynamic id and login ticket.
   */
  public void deleteDynamic(long dynamicId, String ucTicket, ResultCallback<Object> callback)
  {
    rx.Observable.create(new DeleteDynamicRequest(this, dynamicId, ucTicket))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new NetRequests.CallbackSubscriber(callback));
  }
  
  /**
   * typeId becomes the request's type; the other values keep their names.
   */
  public void accuseDynamic(String ucTicket, long masterId, int typeId, long tagId, long topicId, long replyId, ResultCallback<NetModel<String>> callback)
  {
    // StringResultSubscriber passes the whole NetModel to onSuccess when its return code is 0, and
    // reports a null model or a nonzero code as a failure carrying the domain's error message.
    rx.Observable.create(new AccuseDynamicOnSubscribe(this, ucTicket, masterId, typeId, tagId, topicId, replyId))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new StringResultSubscriber(this, callback));
  }
  
  public void reportDynamic(long topicId, long replyId, ResultCallback<String> callback)
  {
    // Uses the raw async path with ReportCallback, which reads the HTTP status, instead of an Rx chain.
    ApiClient.getInstance().sendAsyncWithCallback(new ReportRequest(topicId, replyId), new ReportCallback(this, callback));
  }
  
  public void deleteReply(long replyId, long topicId, long parentId, String ucTicket, ResultCallback<Integer> callback)
  {
    // Arguments go to DeleteReplyRequest in the order replyId, topicId, parentId, ucTicket.
    rx.Observable.create(new DeleteReplyRequest(this, replyId, topicId, parentId, ucTicket))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new NetRequests.CallbackSubscriber(callback));
  }
  
  public void getReplyDetail(long targetId, long parentId, int pageNum, int pageSize, ResultCallback<DynamicReplyDetailModel> callback)
  {
    rx.Observable.create(new DynamicReplyDetailRequest(this, targetId, parentId, pageNum, pageSize))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new NetRequests.CallbackSubscriber(callback));
  }
  
  public void setTopDynamic(int bbsId, long topicId, String type, String ucTicket, ResultCallback<Object> callback)
  {
    // bbsId, topicId, type and ucTicket go to SetTopDynamicRequest in that order; type is a String
    // here, not an int.
    rx.Observable.create(new SetTopDynamicRequest(this, bbsId, topicId, type, ucTicket))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new NetRequests.CallbackSubscriber(callback));
  }
  
  public void getDynamicAndReplyList(Map<String, Object> params, NetCallback<NetModel<DynamicAndReplyResult>> callback)
  {
    // No scheduler switch happens here; the thread the NetCallback runs on is up to
    // ApiClient.sendAsyncLegacy.
    ApiClient.getInstance().sendAsyncLegacy(new DynamicAndReplyResultListRequest(params), callback);
  }
  
  public void loadDynamicAndReplies(Map<String, Object> params, LoadableView<DynamicAndReplyResult> view)
  {
    // doOnNext sits upstream of observeOn, so DynamicAndReplyParser runs on the io thread before
    // the result reaches DynamicAndReplySubscriber on the main thread.
    rx.Observable.create(new DynamicAndReplyOnSubscribe(this, params))
      .doOnNext(new DynamicAndReplyParser(this))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new DynamicAndReplySubscriber(this, view));
  }
  
  private void saveDynamicAndReplies(ArrayList<DynamicAndReplyModel> models, String columnId, LoadableView<DynamicAndReplyResult> view)
  {
    // Same pattern as loadDynamicAndReplies: DynamicLikeMerger works with columnId and the models
    // on the io thread, and ListenerNotifier reports to the view on the main thread.
    rx.Observable.create(new DynamicLikeMerger(this, columnId, models))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new ListenerNotifier(this, view));
  }
  
  public void getBanners(ResultCallback<ArrayList<BannerModel>> callback)
  {
    // BannerSubscriber, not CallbackSubscriber, receives the result and feeds the caller's
    // callback.
    rx.Observable.create(new BannerOnSubscribe(this))
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new BannerSubscriber(this, callback));
  }
  
  public void getCircleDescribes(NetCallback<ArrayList<CircleDescribeModel>> callback)
  {
    // The request is built with ApiUrls.colourTopicUrl and queued on ApiClient without an Rx
    // chain.
    CircleDescribeRequest request = new CircleDescribeRequest(this, ApiUrls.colourTopicUrl);
    
    ApiClient.getInstance().enqueue(request, callback);
  }
}
