/*
 * Loads the circle list screen in two stages: a logged-in user's own circles first, then
 * recommended circles for the city saved in preferences. circles holds the user's own list between
 * the stages. The callbacks use containsCircle to drop duplicates and calculateUnreadCounts to
 * fill unread badges from locally stored CircleUnreadCountModel rows.
 */
package com.calbedor.community.presenter.circle;

import com.calbedor.community.api.CircleApi;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.data.query.CircleListView;
import com.calbedor.community.helper.BaiduLocationHelper.LocationInfo;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.CircleUnreadCountModel;

import java.util.List;

public class CircleListPresenter extends BaseComponent {
    CircleListView view;
    private LocationInfo topics;

    /**
     * The user's own circles from the latest own-circle load. It is null for anonymous users,
     * which makes containsCircle return false for every id.
     */
    List<CircleModel> circles;

    public CircleListPresenter(CircleListView view) {
        this.view = view;
    }

    public void loadCircles() {
        view.showLoadingState();

        // The user must be logged in and also have a positive uid. Otherwise the own-circle
        // section is cleared and only recommendations load.
        if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().loadUserInfo().getUid() > 0) {
            CircleApi.getInstance().getCircleListByCity("" + UserSession.getInstance().loadUserInfo().getUid(),
                    new CircleListFirstCallback(this));
        } else {
            circles = null;
            view.showMyCircles(null);
            loadLocalCircles();
        }
    }

    final void loadLocalCircles() {
        // The city comes from the preference key Location_City and is passed to the recommendation
        // request without a check.
        String city = PreferenceUtils.getValue("Location_City");
        CircleApi.getInstance().getRecommendCircleList(city, new CircleListLoadCallback(this));
    }

    boolean containsCircle(int circleId) {
        if (circles == null || circles.size() <= 0) {
            return false;
        }

        for (CircleModel circle : circles) {
            if (circleId == circle.getCircleId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * For each circle, this looks up the stored total for the same id. With a stored total, unread
     * is current topics minus the stored total: for example, 120 topics with 112 stored gives 8.
     * With no stored row, unread falls back to today's topic count.
     */
    void calculateUnreadCounts(List<CircleModel> circles) {
        List<CircleUnreadCountModel> list = CircleUnreadCountModel.findAll(CircleUnreadCountModel.class);
        for (CircleModel circle : circles) {
            // -1 marks that no stored row was found for this circle.
            int unreadCount = -1;
            if (list != null) {
                for (CircleUnreadCountModel model : list) {
                    if (model.getCircleId() == circle.getCircleId()) {
                        unreadCount = model.getTotalCount();
                        break;
                    }
                }
            }

            if (unreadCount != -1) {
                circle.setUnreadCount(circle.getTopicNum() - unreadCount);
            } else {
                circle.setUnreadCount(circle.getTodayTopicNum());
            }
        }
    }
}
