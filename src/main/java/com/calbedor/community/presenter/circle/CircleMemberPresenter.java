/*
 * Pages through a circle's members and lets the user follow one. loadFirstPage asks for page 1 and
 * loadMorePage asks for pageIndex + 1. pageIndex is updated only by CircleMemberMoreCallback from
 * the server's reply. followMember sends a follow request, and MemberFollowCallback updates that
 * member in place.
 */
package com.calbedor.community.presenter.circle;

import android.app.Activity;

import com.calbedor.community.api.CircleApi;
import com.calbedor.community.api.FollowManager;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.data.query.CircleMemberView;
import com.calbedor.community.model.model.CircleMemberModel;

import java.util.ArrayList;
import java.util.HashMap;

public class CircleMemberPresenter extends BaseComponent {
    CircleMemberView view;
    /**
     * The last page index confirmed by the server. It starts at 1, so the first load-more asks for
     * page 2.
     */
    int pageIndex = 1;

    public CircleMemberPresenter(Activity activity, CircleMemberView view) {
        this.activity = activity;
        this.view = view;
    }

    public void loadFirstPage(int circleId) {
        HashMap<String, Object> queries = buildParams(circleId, 1);
        CircleApi.getInstance().getCircleMembers(queries, new CircleMemberFirstCallback(this));
    }

    public void loadMorePage(int circleId, ArrayList<CircleMemberModel> loadedMembers) {
        // A null list has nothing to append to, so the view just returns to its content state
        // without a request.
        if (loadedMembers == null) {
            view.showContentState();
            return;
        }

        HashMap<String, Object> queries = buildParams(circleId, pageIndex + 1);
        CircleApi.getInstance().getCircleMembers(queries, new CircleMemberMoreCallback(this, loadedMembers));
    }

    /**
     * Builds the member query. For circle 42, page 3 and a logged-out user, it gives bbs_id=42,
     * pagesize=20, pageindex=3, uid=0.
     */
    private HashMap<String, Object> buildParams(int circleId, int pageIndex) {
        final int memberCount = 20;

        HashMap<String, Object> params = new HashMap<>(6);
        params.put("bbs_id", circleId);
        params.put("pagesize", memberCount);
        params.put("pageindex", pageIndex);
        params.put("uid", UserSession.getInstance().isLoggedIn()
                ? UserSession.getInstance().loadUserInfo().getUid() : 0);
        return params;
    }

    public void followMember(CircleMemberModel member) {
        // When checkLoginOrRedirect returns false, no follow request is sent.
        if (!UserSession.getInstance().checkLoginOrRedirect(activity)) {
            return;
        }

        String uc = UserSession.getInstance().loadUserInfo().getUc_ticket();

        FollowManager.getInstance().follow(member.getUid(), uc, new MemberFollowCallback(this, member));
    }
}
