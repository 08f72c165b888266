/*
 * Shows one tab of a user's profile, chosen by the "arg" argument: dynamics (0), follows (1), fans
 * (2) or joined circles (3). Pages 0 to 2 use a RecyclerView with a paging scroll listener, and
 * page 3 uses a ListView. onCreateView inflates the layout and calls reload(), and initContent()
 * then builds the presenter and adapter and asks for the first page. The presenter answers through
 * the show* and setData callbacks, which fill the adapter, keep a list in step with it and store
 * the paging cursor. EventBus like and cancel-like events and the DynamicPraiseCallback methods
 * update single dynamic rows in place.
 */
package com.calbedor.community.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.activity.owner.OtherPersonalCenterActivity;
import com.calbedor.community.adapter.AttentionAdapter;
import com.calbedor.community.adapter.OtherDynamicListAdapter;
import com.calbedor.community.adapter.OtherFollowFansAdapter;
import com.calbedor.community.common.Constants;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.component.BaseFragment;
import com.calbedor.community.common.interfaces.ActivityLifecycle;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter.EndlessScrollListener;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter.ItemCallback;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter.ItemClickInfo2;
import com.calbedor.community.contract.dynamic.DynamicPraiseCallback;
import com.calbedor.community.data.mine.FansListView;
import com.calbedor.community.data.mine.FollowListView;
import com.calbedor.community.data.mine.MyLoadView;
import com.calbedor.community.data.mine.OtherCircleView;
import com.calbedor.community.data.mine.OtherDynamicView;
import com.calbedor.community.data.mine.RefreshView;
import com.calbedor.community.model.model.FollowFansUserModel;
import com.calbedor.community.model.model.OtherCircleModel;
import com.calbedor.community.model.model.OtherDynamicModel;
import com.calbedor.community.model.model.eventmodel.CancelLikeEvent;
import com.calbedor.community.model.model.eventmodel.DynamicLikeEvent;
import com.calbedor.community.presenter.profile.DynamicEventPresenter;
import com.calbedor.community.presenter.profile.DynamicPresenter;
import com.calbedor.community.presenter.profile.FansPresenter;
import com.calbedor.community.presenter.profile.FollowFansDynamicPresenter;
import com.calbedor.community.presenter.profile.FollowPresenter;
import com.calbedor.community.presenter.profile.OtherCirclePresenter;

import java.util.List;

/**
*分页加载数据
*包括“动态”页面，“关注”页面，“粉丝”页面，“圈子”页面
* */
public class ItemFragment extends BaseFragment implements View.OnClickListener,
		ItemCallback<OtherDynamicModel>,DynamicPraiseCallback, MyLoadView,FollowListView,FansListView,
		OtherCircleView,OtherDynamicView,RefreshView {
  /**
   * Page selector read from the "arg" argument. It is 0 (dynamics) when the fragment has no
   * arguments.
   */
  private  int pageType = 0 ;
  private View contentView ;
  int userUid ;
  private boolean isOwner ;
  private RecyclerView recyclerView ;
  private EndlessScrollListener loadMoreListener ;
  private OtherDynamicListAdapter dynamicAdapter ;
  private OtherFollowFansAdapter  followAdapter ;  //关注
  private OtherFollowFansAdapter  fansAdapter ;
  private List<OtherDynamicModel> dynamicList ;
  private List<FollowFansUserModel> followList ;
  private List<FollowFansUserModel> fansList ;
    FollowFansDynamicPresenter dynamicPresenter ;
    FansPresenter fansPresenter ;
    FollowPresenter followPresenter ;
  /**
   * Paging cursor for the follow and fans pages. It holds the id of the last item of the latest
   * non-empty page and is reset to 0 by refresh. One field serves both pages because a fragment
   * shows only one pageType.
   */
  long lastFollowId = 0 ;
  /**
   * Number of items requested per page by every presenter call.
   */
  int pageSize = 20 ;
  /**
   * Paging cursor for the dynamics page. showDynamics() sets it to the id of the last item of each
   * non-empty page, and refresh() resets it to 0.
   */
  long lastDynamicId = 0 ;
  /**
   * Equals userUid when "isOwner" is true, otherwise 0. It is passed as the last argument of
   * loadDynamics().
   */
  int ownerUid = 0 ;
  private ListView listView ;
  private AttentionAdapter ownerAdapter ;
  private OtherCirclePresenter ownerPresenter;
  private TextView ownerNoDataText;
  private TextView noDataText ;
  /**
   * Action codes that onItemClick() receives from the dynamic list adapter, next to the literal
   * codes 1 to 3.
   */
  public static final int REQUEST_REPLY_DYNAMIC = 5;
  public static final int REQUEST_LIKE_DYNAMIC = 6;

	@Override
	@android.support.annotation.NonNull
	protected ActivityLifecycle getPresenter() {
		// Builds a new BaseComponent on every call rather than returning a cached one.
		return new BaseComponent();
	}

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Missing keys read as 0 or false, so a bundle without "arg" opens the dynamics page.
			pageType = bundle.getInt("arg");
			userUid = bundle.getInt("uid") ;
      isOwner = bundle.getBoolean("isOwner") ;
      if (isOwner){
        ownerUid = userUid ;
      }
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			 Bundle savedInstanceState) {
    // Page 3 inflates a ListView layout, so recyclerView and noDataText stay null there. Only
    // listView and ownerNoDataText are set.
    if (pageType == 3){
      contentView = inflater.inflate(R.layout.other_owner_listview, container, false);
      listView = (ListView) contentView.findViewById(R.id.other_owner_listiview);
      ownerNoDataText = (TextView) contentView.findViewById(R.id.no_data_text);
    }else {
      contentView = inflater.inflate(R.layout.other_owner_dynamic, container, false);
      recyclerView = (RecyclerView) contentView.findViewById(R.id.other_dynamic_recycler_view);
      noDataText = (TextView) contentView.findViewById(R.id.no_data_text);
      // With no item animator, the notifyItemChanged() calls from like updates redraw the row
      // without an animation.
      recyclerView.setItemAnimator(null);
    }
  // Paired with the unregister call in onDestroyView().
  DynamicEventPresenter.getInstance().register(this);
    reload();
    return contentView ;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
    DynamicEventPresenter.getInstance().unregister(this);
		// Detaches DynamicPresenter on every page type, even though only reload() on the fans page
		// attaches it.
		DynamicPresenter.getInstance().release();
	}

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Only the dynamics page listens for like and cancel-like events. The condition must match the
    // one in onDetach(), or register and unregister calls get out of step.
    if ((getArguments() == null ? 0 : getArguments().getInt("arg")) == 0){
      de.greenrobot.event.EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (pageType == 0){
      de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
  }

  //加载用户数据
  public  void reload(){
    // Only the fans page attaches to DynamicPresenter, but onDestroyView() detaches it on every page.
    if (pageType == 2){
      DynamicPresenter.getInstance().setView(this);
    }
    initContent(pageType);
    // Runs only on first load. refresh() calls initContent() alone and does not set the empty text
    // again.
    showEmptyText(pageType);
  }

  @Override
  public  void  onItemClick(int position, OtherDynamicModel model,int itemType, int action, ItemClickInfo2 itemClickInfo){
    switch (action) {
      case 1:
        Bundle hostBundle = new Bundle();
        hostBundle.putInt("other_user_uid", followList.get(position).getUid());
        openPageWithBundle(OtherPersonalCenterActivity.class, hostBundle);
        break;
      case 2: // 转到他人个人主页
        Bundle fansBundle = new Bundle();
        fansBundle.putInt("other_user_uid", fansList.get(position).getUid());
        openPageWithBundle(OtherPersonalCenterActivity.class, fansBundle);
        break;
      case 3: // 点击动态，转到动态详情
          Bundle bundle1 = new Bundle();
          bundle1.putInt("position_of_list_item", position);
          bundle1.putSerializable("enum_page_from", Constants.PageFrom.userDyList);
          bundle1.putLong("dynamic_id", dynamicList.get(position).id);
          openPageWithBundle(DynamicDetailActivity.class, bundle1);
        break;
      case REQUEST_REPLY_DYNAMIC:
        // 点击回复按钮，进入动态详情，并唤起回复框
        Bundle bundle5 = new Bundle();
        bundle5.putBoolean("extra_click_reply_btn", true);
        bundle5.putInt("position_of_list_item", position);
        bundle5.putSerializable("enum_page_from", Constants.PageFrom.userDyList);
        bundle5.putLong("dynamic_id", dynamicList.get(position).id);
        openPageWithBundle(DynamicDetailActivity.class, bundle5);
        break;
      case REQUEST_LIKE_DYNAMIC:
        // 点赞或取消点赞动态
        dynamicPresenter.like(!model.is_like, position, model.id, 0L, 1, itemClickInfo.view,true);
        break;
    }
  }

  public  void  onLoadMore(){

  }

  @Override
  public  void  onClick(View v){
    switch (pageType){
      case 0: //动态
           dynamicPresenter.loadDynamics(userUid, 0L, pageSize, ownerUid) ;
        break;
      case 1: //关注
        followPresenter.loadNextPage(userUid,pageSize,0L);
        break ;
      case 2 : //粉丝
        fansPresenter.loadNextPage(userUid,pageSize,0L);
        break ;
      case 3:
          ownerPresenter.loadOtherCircles(userUid);
          break;
    }
  }

    //初始化pagetype中的内容
    private  void   initContent(int pageType){
      // Called again by refresh, so the presenter, adapter, scroll listener and layout manager
      // are all rebuilt.
      LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
          layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      // On page 3 loadMoreListener is never assigned, so this removal is skipped and the null
      // recyclerView is not touched. On other pages it stops the old listener before a rebuilt one
      // is added, so only one paging listener stays attached.
      if (loadMoreListener != null) {
        recyclerView.removeOnScrollListener(loadMoreListener);
      }
      switch (pageType){
        case 0 :  //动态
              dynamicPresenter =  new FollowFansDynamicPresenter(this,this) ;
              dynamicAdapter = new OtherDynamicListAdapter(getActivity(), this,this);
              // Each case logs its own page-view code once per build, so every refresh logs it
              // again.
              trackPageView("5001003");
              loadMoreListener = new ItemFragmentPagingScrollListener(this,layoutManager,dynamicAdapter) ;
              // Uses the current cursor, which is 0 on first load and after refresh.
              dynamicPresenter.loadDynamics(userUid, lastDynamicId, pageSize, ownerUid);
              recyclerView.setLayoutManager(layoutManager);
              recyclerView.setAdapter(dynamicAdapter);
              recyclerView.addOnScrollListener(loadMoreListener);
            break;
          case 1 :   //关注
            followPresenter = new FollowPresenter(getActivity(),this) ;
            followAdapter = new OtherFollowFansAdapter(getActivity(),true,this,this) ;
            trackPageView("5001005");
            loadMoreListener = new ItemFragmentBannerScrollListener(this,layoutManager,followAdapter) ;
            followPresenter.loadNextPage(userUid,pageSize,lastFollowId) ;
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(followAdapter);
            recyclerView.addOnScrollListener(loadMoreListener);
            break;
         case 2:
            fansAdapter = new OtherFollowFansAdapter(getActivity(),false,this,this) ;
            fansPresenter =  new FansPresenter(getActivity(),this) ;
            trackPageView("5001006");
            loadMoreListener = new ItemFragmentCardScrollListener(this,layoutManager,fansAdapter) ;
            // The fans page shares lastFollowId with the follows page. The cursor is 0 here on
            // first load and after refresh().
            fansPresenter.loadNextPage(userUid,pageSize,lastFollowId) ;
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(fansAdapter);
            recyclerView.addOnScrollListener(loadMoreListener);
            break;
        case 3:
           // Page 3 has no paging and no scroll listener. The layoutManager built above is not
           // attached to anything on this page.
           ownerPresenter = new OtherCirclePresenter(this);
          ownerAdapter = new AttentionAdapter();
          trackPageView("5001004");
          ownerPresenter.loadOtherCircles(userUid);
          // The adapter is attached after the load request. setData() fills it later and skips
          // null or empty results.
          listView.setAdapter(ownerAdapter);
          break;
      }
    }

    /**
     * Has no case for page 3, whose noDataText is null. The text is only written while the view is
     * enabled.
     */
    public void  showEmptyText(int pageType){
      switch (pageType){
        case 0 :
            if (noDataText.isEnabled()){
              noDataText.setText("暂时没有动态");
            }
          break;

        case 1:
            if (noDataText.isEnabled()){
              noDataText.setText("暂时没有关注用户");
            }
            break;
        case 2:
            if (noDataText.isEnabled()){
              noDataText.setText("暂时没有粉丝");
            }
            break;
      }
    }

  @Override
  public  void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String permissions[], @android.support.annotation.NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

  @Override
    public void  showFollows(List<FollowFansUserModel> modelList, boolean hasMore, boolean refresh) {
      if ((followAdapter != null) && (modelList != null)){
        if (refresh){
          followAdapter.setItems(modelList) ;
          followList = modelList ;
        }else {
          followAdapter.addItems(modelList) ;
          followList.addAll(modelList) ;
        }
        if (modelList.size() > 0){
          // The first argument is true when the server reports no further pages.
          loadMoreListener.finishLoading(!hasMore, true);
          noDataText.setVisibility(View.GONE);
          lastFollowId =  modelList.get(modelList.size() - 1).getId();
        }else {
          followAdapter.setLoadState(hasMore ? 4 : 2);
          noDataText.setVisibility(View.VISIBLE);
        }
      }else {
        noDataText.setVisibility(View.VISIBLE);
      }
  }

  @Override
  public  void showFans(List<FollowFansUserModel> modelList, boolean hasMore, boolean refresh){
   if ((fansAdapter != null) && (modelList != null)) {
      if (refresh){
        fansAdapter.setItems(modelList);
        fansList = modelList ;

      }else {
        fansAdapter.addItems(modelList);
        fansList.addAll(modelList);
      }
     if (modelList.size() > 0) {
        loadMoreListener.finishLoading(!hasMore, true);
        noDataText.setVisibility(View.GONE);
        lastFollowId = modelList.get(modelList.size() - 1).getId();
      } else {
       fansAdapter.setLoadState(hasMore ? 4 : 2);
        noDataText.setVisibility(View.VISIBLE);
      }
    }else {
     noDataText.setVisibility(View.VISIBLE);
   }

  }

  @Override
  public void onLoadResult(boolean isSuccess, String errorMsg) {

  }

  @Override
  public void setLoadState(boolean isSuccess, String errorMsg) {
    onLoadResult(isSuccess, errorMsg);
  }

  @Override
  public void  showDynamics(List<OtherDynamicModel> modelList, boolean hasMore, boolean refresh){
    if ((dynamicAdapter != null) && (modelList != null)){
      if (refresh){
        dynamicAdapter.setItems(modelList) ;
        dynamicList = modelList ;
      }else {
        dynamicAdapter.addItems(modelList);
        dynamicList.addAll(modelList) ;
      }
      if (modelList.size() > 0){
        loadMoreListener.finishLoading(!hasMore, true);
        noDataText.setVisibility(View.GONE);
        lastDynamicId = (long)modelList.get(modelList.size() -1).id ;
      }else {
        dynamicAdapter.setLoadState(hasMore ? 4 : 2);
        noDataText.setVisibility(View.VISIBLE);
      }
    }else {
      noDataText.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void setData(List<OtherCircleModel> list) {
    if (ownerAdapter != null && list != null && list.size() != 0){
      listView.setPadding(0,20,0,0);
      ownerAdapter.setData(list,(OtherPersonalCenterActivity) getContext());
      ownerNoDataText.setVisibility(View.GONE);
    }
  }

  @Override
  public void  refresh(){
    lastDynamicId = 0 ;
    lastFollowId = 0 ;
    initContent(pageType) ;
  }

  @Override
  public  void  showError(String data){

  }

  @Override
  public boolean isShowing() {
    return isVisible();
  }

  public void onRetry() {
    // Always reloads the first fans page with cursor 0, whatever the current pageType.
    fansPresenter.loadNextPage(userUid,pageSize,0L);
  }
  /**
   * EventBus calls this on the main thread because of the method name. The event only applies when
   * its position is inside the adapter, its dynamic matches the row at that position, and it came
   * from the user dynamic list. This stops an event for another list or a shifted row from
   * changing the wrong item.
   */
  public void onEventMainThread(DynamicLikeEvent event) {
    if (dynamicAdapter != null) {
      int position = event.getPosition();
      if (position >= 0 && position < dynamicAdapter.getItemCount()) {
        if (event.isSameDynamic((OtherDynamicModel) dynamicAdapter
            .getItem(position)) && event.getPageFrom() == Constants.PageFrom.userDyList) {
          onLikeChanged(position, event.getLikeCount(), event.isLike());
        }
      }
    }
  }

  /**
   * Applies the same position, identity and origin checks as the like event, then hands off to
   * onOpposeChanged().
   */
  public void onEventMainThread(CancelLikeEvent event) {
    if (dynamicAdapter != null) {
      int position = event.getPosition();
      if (position >= 0 && position < dynamicAdapter.getItemCount()) {
        if (event.isSameDynamic((OtherDynamicModel) dynamicAdapter
            .getItem(position)) && event.getPageFrom() == Constants.PageFrom.userDyList) {
          onOpposeChanged(position, event.getLikeCount(), event.isOppose());
        }
      }
    }
  }

    @Override
    public void onLikeChanged(int position, int likeCount, boolean isLike) {
      if (dynamicAdapter != null && position >= 0 && position < dynamicAdapter.getItemCount()) {
        OtherDynamicModel model = (OtherDynamicModel) dynamicAdapter.getItem(position);
        if (model != null) {
          model.is_like = isLike;
          model.like_count = likeCount;
          dynamicAdapter.notifyItemChanged(position);
        }
      }
    }

  @Override
  public void onOpposeChanged(int position, int likeCount, boolean isLike) {
    if ( position >= 0 && position < dynamicAdapter.getItemCount()) {
      if (isLike) {
        OtherDynamicModel model = (OtherDynamicModel) dynamicAdapter.getItem(position);
        if (model != null) {
          if (model.is_like) {
            model.like_count -= 1;
          }
          model.is_like = false;
          dynamicAdapter.notifyDataSetChanged();
        }
      }
    }
  }

  }
