/*
 * Exercises CircleApi against the test server, with a fresh login per test so that follow and
 * member lists start empty for that user. Request maps come from params, built from key–value
 * pairs. The checks cover reading a circle by id, joining it and the effect on member and
 * own-circle lists, batch following, topic listing and search, recommendations and hot words, and
 * the local unread-count rows.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleDynamicsResult;
import com.calbedor.community.model.model.CircleMemberResult;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.CircleUnreadCountModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.SearchHotWordModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.request.BatchBbsRequest;

import org.junit.Test;
import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * CircleApi as the circle screens call it: a circle, joining it, its members and topics, the
 * user's and the city's circles, search, hot words and the unread counters.
 */
public class CircleApiTest extends BackendTestCase {
    private final CircleApi api = CircleApi.getInstance();

    /**
     * Reuses Item's key–value pairing, then copies the pairs into the HashMap the CircleApi
     * methods take.
     */
    private static HashMap<String, Object> params(Object... keysAndValues) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.putAll(new Item(keysAndValues).params);
        return params;
    }

    @Test
    public void joinThenCircleMembersAndMine() {
        final UserInfoModel user = login();
        final CircleModel circle = ok(cb -> api.getCircleList(3, user.getUid(), cb));
        assertEquals("改装", circle.getCircleName());
        // A new user has not followed circle 3, so the join below is that user's first.
        assertFalse(circle.isFollowed());
        Integer joined = ok(cb -> api.joinCircle(circle, user.getUc_ticket(), cb));
        assertEquals(1, joined.intValue());

        CircleMemberResult members = ok(cb -> api.getCircleMembers(params("bbs_id", 3, "pagesize", 20, "pageindex", 1, "uid", user.getUid()), cb));
        // After the join, the user is first among circle 3's members. Circle 3 also heads the list
        // that getCircleListByCity returns when given the uid as a string.
        assertEquals(user.getUid(), members.getMembers().get(0).getUid());
        NetModel<List<CircleModel>> mine = ok(cb -> api.getCircleListByCity("" + user.getUid(), cb));
        assertEquals(3, mine.getResult().get(0).getCircleId());
    }

    @Test
    public void followSeveralCircles() {
        final UserInfoModel user = login();
        // Both circle ids go in one comma-separated string, and the ticket is added as a separate
        // param.
        final BatchBbsRequest request = new BatchBbsRequest("4,5");
        request.addParam("uc_ticket", user.getUc_ticket());
        NetModel result = ok(cb -> api.getCircleDetail(request, cb));
        assertEquals(0, result.getReturnCode());
        NetModel<List<CircleModel>> mine = ok(cb -> api.getCircleListByCity("" + user.getUid(), cb));
        // Both circles from the batch appear, so the new user follows exactly two.
        assertEquals(2, mine.getResult().size());
    }

    @Test
    public void topicsOfACircleAndTopicSearch() {
        final UserInfoModel user = login();
        publish(user, 2, "保养心得");
        CircleDynamicsResult topics = ok(cb -> api.getCircleDynamics(params("bbsid", 2, "pagesize", 20, "orderby", 1,
                "pageindex", 1, "pageid", "", "netmode", "wifi", "uid", user.getUid()), cb));
        // The topic just published in circle 2 is expected first in the hot part of the result.
        assertEquals("保养心得", topics.getHotDynamicsResult().getDynamicAndReplyList().get(0).getContent());
        List<DynamicAndReplyModel> found = ok(cb -> api.getDynamicsAndReplies(params("keyword", "保养", "typeid", 2,
                "pageindex", 1, "pagesize", 20, "uid", 0), cb));
        // A keyword search within typeid 2 finds that topic. getContent is turned into a String
        // before the substring check.
        assertTrue(found.get(0).getContent().toString().contains("心得"));
    }

    @Test
    public void recommendedSearchAndHotWords() {
        NetModel<List<CircleModel>> city = ok(cb -> api.getRecommendCircleList("北京", cb));
        // The answer's message echoes the city that was asked for.
        assertEquals("北京", city.getMessage());
        assertFalse(city.getResult().isEmpty());
        List<CircleModel> found = ok(cb -> api.searchCircles(params("keyword", "改装", "pageindex", 1, "pagesize", 20, "uid", 0), cb));
        assertEquals(3, found.get(0).getCircleId());
        ArrayList<SearchHotWordModel> words = ok(cb -> api.getSearchHotWords(cb));
        assertFalse(words.get(0).getKeyWord().isEmpty());
    }

    @Test
    public void unreadCounters() {
        final CircleModel circle = ok(cb -> api.getCircleList(1, 0, cb));
        // Saving and clearing act on the local LitePal table only: one row after the save, none
        // after clearing by circle id.
        api.saveUnreadCount(circle);
        assertEquals(1, DataSupport.findAll(CircleUnreadCountModel.class).size());
        api.clearUnreadCount(circle.getCircleId());
        assertTrue(DataSupport.findAll(CircleUnreadCountModel.class).isEmpty());
    }
}
