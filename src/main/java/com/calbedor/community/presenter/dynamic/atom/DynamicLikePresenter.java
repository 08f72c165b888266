/*
 * Sends like and oppose requests for a dynamic or reply once the user passes checkLoginOrRedirect.
 * It also holds two static helpers for list data: one joins item ids into a comma-separated
 * string, and one copies like results onto the matching items. Like requests are limited by
 * disabling the tapped view. Oppose requests are limited by the pending flag, which OpposeCallback
 * clears on success or failure. Each request's callback carries its own list position and reports
 * to the DynamicPraiseCallback given to the constructor.
 */
package com.calbedor.community.presenter.dynamic.atom;

import android.content.Context;
import android.view.View;

import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.contract.dynamic.DynamicPraiseCallback;
import com.calbedor.community.contract.dynamic.DynamicShareCallback;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicLikeModel;

import java.util.List;

public class DynamicLikePresenter implements DynamicShareCallback {

    /**
     * Package-visible so LikeCallback and OpposeCallback can report results through it.
     */
    DynamicPraiseCallback view;

    private int position;
    /**
     * True from sending an oppose request until its OpposeCallback answers; like requests neither
     * read nor set it.
     */
    boolean pending;

    private Method action;
    enum Method {
        like,
        oppose,
        none
    }

    public DynamicLikePresenter(DynamicPraiseCallback likeCallback) {
        this.view = likeCallback;
    }

    /**
     * The View parameter shadows the view field: it is the tapped widget that gets disabled, while
     * results reach the field through LikeCallback.
     */
    @Override
    public void like(boolean like, int position, long tid, long fid, int type, View view, boolean showPlusOne) {
        Context c = ResourceUtils.getContext();

        if (UserSession.getInstance().checkLoginOrRedirect(c)) {

            this.position = position;
            // The tapped view stays disabled until LikeCallback re-enables it, or its "+1" popup
            // once risen, so a second tap cannot send an overlapping request.
            view.setEnabled(false);
            String uc_ticket = UserSession.getInstance().loadUserInfo().getUc_ticket();

            DynamicDomain.getInstance().likeDynamic(like, tid, fid, type, uc_ticket, new LikeCallback(this, showPlusOne, view, position));

        }

    }

    // 同一时间只允许一个踩的请求
    @Override
    public void oppose(boolean like, int position, long tid, long fid, int type) {
        Context c = ResourceUtils.getContext();

        // pending is tested first, so while an oppose request is open a second tap returns at once
        // without even checking login.
        if (!pending && UserSession.getInstance().checkLoginOrRedirect(c)) {

            action = Method.oppose;
            pending = true;

            this.position = position;
            String uc_ticket = UserSession.getInstance().loadUserInfo().getUc_ticket();
            DynamicDomain.getInstance().opposeDynamic(like, tid, fid, type, uc_ticket, new OpposeCallback(this, position));
        }

    }

    /**
     * 将列表中所有dynamic和回复的id用逗号拼接
     * @param rs
     */
    public static String joinIds(List<DynamicAndReplyModel> rs) {
        // Example: ids 5, 7 and 9 build "5,7,9,", and deleting the last char drops the trailing
        // comma to give "5,7,9"; a null or empty list gives an empty string.
        String r;
        if(rs == null || rs.size() == 0)
            r = "";
        else {
            StringBuilder sbReplyIds = new StringBuilder();
            for(DynamicAndReplyModel tr : rs) {
                sbReplyIds.append(tr.getId()).append(",");
            }
            sbReplyIds.deleteCharAt(sbReplyIds.length() - 1);
            r = sbReplyIds.toString();
        }
        return r;
    }

    /**
     * Needs a non-null, mutable likes list whenever rs is not null, because matched entries are
     * removed from it. Each like is applied at most once: it is removed when its reply id matches.
     * Later searches are shorter as a result, and the outer loop returns as soon as likes is
     * empty. Items with no matching like keep their values.
     */
    public static void mergeLikes(List<DynamicLikeModel> likes, List<DynamicAndReplyModel> rs) {
        if(rs != null) {

            for (int i = rs.size() - 1; i >= 0; i--) {
                DynamicAndReplyModel tr = rs.get(i);

                if(likes.size() == 0) return;

                for(int k = likes.size() - 1; k >= 0 ; k--) {
                    if (likes.get(k).getReplyId() == tr.getId()) {
                        DynamicLikeModel like = likes.remove(k);
                        tr.setLikeCount(like.getLikeCount());
                        tr.setLike(like.isClick());
                        tr.setOppose(like.isOppose());
                        break;
                    }
                }
            }
        }
    }

}
