/*
 * Follows a circle and loads circle details for a detail screen. The Activity passed in is cast to
 * CircleDetailView and kept as the view that both callbacks update, so it must implement that
 * interface or the constructor throws.
 */
package com.calbedor.community.presenter.circle;

import android.app.Activity;

import com.calbedor.community.api.CircleApi;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.data.query.CircleDetailView;
import com.calbedor.community.model.model.CircleModel;

public class CircleFollowPresenter extends BaseComponent {
    CircleDetailView view;

    public CircleFollowPresenter(Activity activity) {
        this.activity = activity;
        this.view = (CircleDetailView) activity;
    }

    public void follow(CircleModel circle) {
        // When checkLoginOrRedirect returns false, no request is sent.
        if (!UserSession.getInstance().checkLoginOrRedirect(activity)) {
            return;
        }

        String uc = UserSession.getInstance().loadUserInfo().getUc_ticket();

        CircleApi.getInstance().joinCircle(circle, uc, new CircleFollowCallback(this, circle));
    }

    public void loadCircle(int circleId) {
        // Users who are not logged in are sent as uid 0.
        int uid = UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().loadUserInfo().getUid() : 0;

        CircleApi.getInstance().getCircleList(circleId, uid, new CircleDetailCallback(this));
    }
}
