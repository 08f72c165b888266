/*
 * Runs DynamicDomain's topic life cycle against the test server. It covers publishing posts, cards
 * and votes, replies and nested replies, likes and opposition, moderation, reports and deletion,
 * and the home feeds. Each test logs in fresh users and writes through BackendTestCase.publish and
 * reply. It then reads the effects back through detail and list calls, so each assertion depends
 * on the server applying a write before the next read.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.BannerModel;
import com.calbedor.community.model.model.CircleDescribeModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicAndReplyResult;
import com.calbedor.community.model.model.DynamicDetailModel;
import com.calbedor.community.model.model.DynamicLikeModel;
import com.calbedor.community.model.model.DynamicModel;
import com.calbedor.community.model.model.DynamicPublishResultModel;
import com.calbedor.community.model.model.DynamicReplyDetailModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.VoteGroupModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * DynamicDomain as the home, topic, reply and publish code calls it.
 */
public class DynamicDomainTest extends BackendTestCase {
    private final DynamicDomain domain = DynamicDomain.getInstance();

    /**
     * One request map serves both home lists. Only uid differs: the user's id for the first feed,
     * 0 for the recommended one.
     */
    private static HashMap<String, Object> feedParams(int uid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("p1", 0);
        params.put("p2", 0);
        params.put("p3", 0);
        params.put("pageindex", 1);
        params.put("uid", uid);
        return params;
    }

    @Test
    public void publishThenDetailWithReplies() {
        final UserInfoModel author = login();
        final long topic = publish(author, 1, "第一条动态");
        DynamicAndReplyModel reply = reply(author, topic, 0, "第一条回复");
        assertEquals("第一条回复", reply.getContent());
        // The new topic's detail lists the reply just posted first.
        DynamicDetailModel detail = ok(cb -> domain.getDynamicDetail(1, topic, author.getUid(), false, cb));
        assertEquals(topic, detail.getDynamic().getId());
        assertEquals("第一条回复", detail.getReplies().get(0).getContent());
    }

    @Test
    public void publishCard() {
        final UserInfoModel author = login();
        // Built like publish's item but with type 1 and sent through editDynamic, which still
        // answers with a new topic id.
        final Item card = new Item("uc_ticket", author.getUc_ticket(), "bbs_id", 2, "content", "卡片", "type", 1);
        DynamicPublishResultModel published = ok(cb -> domain.editDynamic(card, cb));
        assertTrue(published.getTopic_id() > 0);
    }

    @Test
    public void likeOpposeAndLikeStates() {
        final UserInfoModel author = login();
        // A second user, so the like comes from someone other than the author.
        final UserInfoModel reader = login();
        final long topic = publish(author, 1, "点赞");
        DynamicLikeModel like = ok(cb -> domain.likeDynamic(true, topic, 0, 1, reader.getUc_ticket(), cb));
        assertEquals(1, like.getCount());
        assertTrue(like.isClick());
        DynamicLikeModel oppose = ok(cb -> domain.opposeDynamic(true, topic, 0, 1, reader.getUc_ticket(), cb));
        assertTrue(oppose.isOppose());
        List<DynamicLikeModel> states = ok(cb -> domain.getDynamicLikes(topic, "", reader.getUid(), cb));
        assertEquals(topic, states.get(0).getTopicId());
        // After the opposition, the states still show the single like.
        assertEquals(1, states.get(0).getLikeCount());
    }

    @Test
    public void vote() {
        final UserInfoModel author = login();
        // The vote options arrive as an extra vote_json pair merged into publish's item.
        final long topic = publish(author, 1, "投票", "vote_json", "[\"甲\",\"乙\"]");
        DynamicDetailModel detail = ok(cb -> domain.getDynamicDetail(1, topic, author.getUid(), false, cb));
        VoteGroupModel group = null;
        // The vote is the content block of type 3, with its attr cast to VoteGroupModel. If no
        // block has that type, group stays null and the groupId line throws.
        for (DynamicModel.Content content : detail.getDynamic().getContentList()) {
            if (content.getType() == 3) {
                group = (VoteGroupModel) content.getAttr();
            }
        }
        final int groupId = group.getVoteGroupId();
        // Index 1 picks the second item of the group.
        final int itemId = group.getVoteItemList().get(1).getVoteItemId();
        VoteGroupModel voted = ok(cb -> domain.getVoteGroup(topic, groupId, itemId, author.getUc_ticket(), cb));
        // One ballot from the author gives a voter count of 1.
        assertEquals(1, voted.getVoteUserCount());
    }

    @Test
    public void replyDetailAndItsRemoval() {
        final UserInfoModel author = login();
        final long topic = publish(author, 1, "回复详情");
        final DynamicAndReplyModel first = reply(author, topic, 0, "楼层");
        // The first reply's id as pid nests this reply under it.
        reply(author, topic, first.getId(), "楼中楼");
        DynamicReplyDetailModel detail = ok(cb -> domain.getReplyDetail(topic, first.getId(), 1, 20, cb));
        assertEquals("楼层", detail.getReply().getContent());
        assertEquals("楼中楼", detail.getComments().getComments().get(0).getContent());
        Integer left = ok(cb -> domain.deleteReply(first.getId(), topic, 0, author.getUc_ticket(), cb));
        assertEquals(1, left.intValue());
    }

    @Test
    public void moderationAndReports() {
        // A fixed number outside the 1390000 range that login() generates. UserApiTest shows this
        // user holding a role in circle 1, where the topping below happens.
        final UserInfoModel moderator = login("13800000001");
        final UserInfoModel author = login();
        final long topic = publish(author, 1, "待处理");
        ok(cb -> domain.setTopDynamic(1, topic, "add", moderator.getUc_ticket(), cb));
        NetModel<String> reported = ok(cb -> domain.accuseDynamic(moderator.getUc_ticket(), author.getUid(), 1, 2, topic, 0, cb));
        assertEquals("举报成功，感谢您的支持", reported.getMessage());
        String quick = ok(cb -> domain.reportDynamic(topic, 0, cb));
        assertEquals("举报成功，感谢您的支持", quick);
        ok(cb -> domain.deleteDynamic(topic, author.getUc_ticket(), cb));
        DynamicDetailModel deleted = ok(cb -> domain.getDynamicDetail(1, topic, 0, false, cb));
        // The deleted topic can still be fetched; its detail is flagged as deleted rather than
        // missing.
        assertTrue(deleted.getDynamic().isDel());
    }

    @Test
    public void homeFeedsBannersAndColours() {
        final UserInfoModel user = login();
        publish(user, 1, "首页");
        // The user's own new post heads the feed requested with their uid.
        DynamicAndReplyResult friends = ok(cb -> domain.loadDynamicAndReplies(feedParams(user.getUid()), cb));
        assertEquals("首页", friends.getDynamicAndReplyList().get(0).getContent());
        NetModel<DynamicAndReplyResult> recommended = ok(cb -> domain.getDynamicAndReplyList(feedParams(0), cb));
        assertFalse(recommended.getResult().getDynamicAndReplyList().isEmpty());
        ArrayList<BannerModel> banners = ok(cb -> domain.getBanners(cb));
        assertFalse(banners.isEmpty());
        ArrayList<CircleDescribeModel> colours = ok(cb -> domain.getCircleDescribes(cb));
        assertFalse(colours.isEmpty());
    }
}
