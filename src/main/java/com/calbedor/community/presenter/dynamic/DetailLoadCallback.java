/*
 * Handles a detail-page response for DynamicDetailPresenter by writing straight into its
 * package-private state: it clears loading, updates pageIndex and detailModel, and renders. Page 1
 * replaces the stored model and marks whether the logged-in user owns the dynamic; later pages
 * keep the first page's dynamic and append the new comments to its replies. A success that has ids
 * to look up then requests like states, which LikeListCallback applies.
 */
package com.calbedor.community.presenter.dynamic;

import android.text.TextUtils;

import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.net.AhNetException;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicDetailModel;
import com.calbedor.community.model.model.DynamicModel;
import com.calbedor.community.presenter.dynamic.atom.DynamicLikePresenter;

import java.util.List;

class DetailLoadCallback implements ResultCallback<DynamicDetailModel> {
    final DynamicDetailPresenter presenter;

    DetailLoadCallback(DynamicDetailPresenter presenter){
       this.presenter = presenter;
    }

    @Override
    public void onSuccess(DynamicDetailModel result) {
        // Cleared first on both paths so the next loadDetail call is not skipped by its loading
        // guard.
        presenter.loading = false;
        DynamicModel dynamic = result.getDynamic();
        List<DynamicAndReplyModel> comments = result.getReplies();
        String replyIds = "";
        if (comments != null && comments.size() > 0) {
            presenter.bindComments(comments);
            replyIds = DynamicLikePresenter.joinIds(comments);
        }
        // Checked before pageIndex is overwritten below, so this tests the page that was
        // requested.
        if (presenter.pageIndex == 1 && dynamic == null) {
            presenter.view.showErrorState("返回结果为空");
            return ;
        }
        presenter.pageIndex = result.getPageIndex();
        if (presenter.pageIndex == 1) {
            presenter.view.showContentState();
            presenter.detailModel = result;
            dynamic.setReplies(comments);
            // Id 0 stands for the dynamic itself, which applyLikeState reads back; with no
            // comments replyIds becomes "0," so likes are still fetched.
            replyIds = "0," + replyIds;
            int uid;
            if(UserSession.getInstance().isLoggedIn()) {
                uid = UserSession.getInstance().loadUserInfo().getUid();
                if(dynamic.getuId() == uid)
                    dynamic.setOwner(true);
            }

        } else {
            // For later pages the dynamic from page 1 is reattached to the new result so its
            // accumulated replies survive the model swap.
            dynamic = presenter.detailModel.getDynamic();
            result.setDynamic(dynamic);
            presenter.detailModel = result;
            if (comments != null && comments.size() > 0)
                presenter.detailModel.getDynamic().getReplies().addAll(comments);
        }

        presenter.sendPv(presenter.detailModel.getDynamic().getId(), "3004000");
        presenter.detailView.onDetailLoaded(presenter.detailModel);
        // Empty only on a later page that brought no comments, in which case no like request is
        // made.
        if(!TextUtils.isEmpty(replyIds)){
            int uid = (UserSession.getInstance().isLoggedIn()) ? UserSession.getInstance().loadUserInfo().getUid() : 0;
            DynamicDomain
                    .getInstance()
                    .getDynamicLikes(dynamic.getId(), replyIds, uid, presenter.likeCallback);
        }
    }

    @Override
    public void onFailure(Exception ex) {
        presenter.loading = false;
        // A failed first page shows an error state; a failed later page only shows the empty
        // state.
        if (presenter.pageIndex == 1) {
            if(ex instanceof AhNetException)
                presenter.detailView.onLoadError((AhNetException) ex);
            else {
                presenter.view.showErrorState(ex.getMessage());
            }
        } else {
          presenter.detailView.showEmptyState();
        }
    }

}
