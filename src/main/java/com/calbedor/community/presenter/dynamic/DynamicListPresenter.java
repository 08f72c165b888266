package com.calbedor.community.presenter.dynamic;

import android.view.View;

import com.calbedor.community.api.CircleApi;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.utils.NetworkUtils;
import com.calbedor.community.contract2.DynamicDetailView;
import com.calbedor.community.fragment.DynamicsFragment;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 动态列表逻辑控制器
 */
public class DynamicListPresenter extends BaseDynamicPresenter {

    /**
     * Holds the last page index the server reported, so loadNextPage requests pageIndex + 1.
     */
    int pageIndex = 1;
    String pageId = "";
    private int bbsId;
    DynamicDetailView view;
    int recommendCount;//相关推荐的数量

    public DynamicListPresenter(DynamicsFragment fragment) {
        super(fragment.getActivity(), fragment, fragment);
        this.listener = fragment;
        view = fragment;
    }

    public void loadFirstPage(int bbsId, int bbsType){
        this.bbsId = bbsId;
        // The first page is sent with an empty pageId; later pages send the pageId the previous
        // response returned.
        pageId = "";
        HashMap<String, Object> params = buildParams(bbsId, bbsType, 1);
        CircleApi.getInstance().getCircleDynamics(params, new FirstPageCallback(this));
    }

    public void loadNextPage(int bbsId, int bbsType, final ArrayList<DynamicAndReplyModel> dynamics){
        // A null list has nowhere to take the next page, so no request is made and a network error
        // is shown.
        if(dynamics == null){
            view.onNetworkError();
            return ;
        }
        this.bbsId = bbsId;
        HashMap<String, Object> params = buildParams(bbsId, bbsType, pageIndex + 1);
        CircleApi.getInstance().getCircleDynamics(params, new NextPageCallback(this, dynamics));
    }

    private HashMap<String, Object> buildParams(int bbsId, int bbsType, int pageIndex) {
        // Each request asks for 20 items; orderby carries bbsType.
        HashMap<String, Object> params = new HashMap<String, Object>(7);
        params.put("bbsid", bbsId);
        params.put("pagesize", 20);
        params.put("orderby", bbsType);
        params.put("pageindex", pageIndex);
        params.put("pageid", pageId);
        params.put("netmode", NetworkUtils.getNetMode());
        // Logged-out users are sent uid 0.
        params.put("uid", UserSession.getInstance().isLoggedIn() ?
                UserSession.getInstance().loadUserInfo().getUid() : 0);//当前登录用户的uid
        return params;
    }
    @Override
    public boolean shouldRefreshOnShow() {
        return true;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    public int getRecommendCount(){
        return recommendCount;
    }

    @Override
    public void onLikeClick(int position, DynamicAndReplyModel model, final View likeBtn) {
        HashMap<String, String> paramPV; //PV param
        paramPV = new HashMap<String, String>();
        paramPV.put("bbs_id", String.valueOf(bbsId));
        // The event id depends on the like state before the toggle; the like request then sends
        // the inverse of that state.
        listener.trackEvent(model.isLike() ?
                "3001012" : "3001011",
                paramPV);
        likePresenter.like(!model.isLike(), position, model.getDynamicId(), model.getReplyId(), 1, likeBtn, true);
    }
}
