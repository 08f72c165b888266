/*
 * Builds one user's visible state, then reads it back through OtherRepository as another user. The
 * owner publishes once, joins circle 1 and is followed by the viewer. Each count and list is then
 * checked against exactly those actions.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.OtherCircleModel;
import com.calbedor.community.model.model.OtherDynamicModel;
import com.calbedor.community.model.model.OtherInfoModel;
import com.calbedor.community.model.model.OtherOwnerCountModel;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * OtherRepository as another user's page calls it: the user, the counts, the topics, the circles
 * and the follow relation.
 */
public class OtherRepositoryTest extends BackendTestCase {
    private final OtherRepository repository = OtherRepository.getInstance();

    @Test
    public void anotherUsersPage() {
        final UserInfoModel viewer = login();
        final UserInfoModel owner = login();
        publish(owner, 1, "他的动态[微笑]");
        final CircleModel circle = ok(cb -> CircleApi.getInstance().getCircleList(1, owner.getUid(), cb));
        // The explicit type argument fixes ok's result type. The value is discarded, so nothing
        // else could infer it.
        BackendTestCase.<Integer>ok(cb -> CircleApi.getInstance().joinCircle(circle, owner.getUc_ticket(), cb));
        BackendTestCase.<Boolean>ok(cb -> FollowManager.getInstance().follow(owner.getUid(), viewer.getUc_ticket(), cb));

        NetModel<List<OtherInfoModel>> info = ok(cb -> repository.loadOtherInfo(owner.getUid(), cb));
        assertEquals(owner.getUname(), info.getResult().get(0).getUname());
        NetModel<OtherOwnerCountModel> counts = ok(cb -> repository.loadOtherOwnerCount(owner.getUid(), cb));
        // One topic and one follower, matching the publish and follow above.
        assertEquals(1, counts.getResult().topiccnt);
        assertEquals(1, counts.getResult().followers);
        NetModel<List<OtherDynamicModel>> topics = ok(cb -> repository.loadOtherDynamics(owner.getUid(), 0, 20, viewer.getUid(), cb));
        assertEquals("他的动态[微笑]", topics.getResult().get(0).content);
        // getSpannedContent returns non-null for text containing the bracketed token.
        assertNotNull(topics.getResult().get(0).getSpannedContent());
        NetModel<List<OtherCircleModel>> circles = ok(cb -> repository.loadOtherCircles(owner.getUid(), cb));
        assertEquals(1, circles.getResult().size());
        NetModel<Integer> relation = ok(cb -> repository.loadOtherByKey(viewer.getUc_ticket(), owner.getUid(), cb));
        // The viewer follows the owner, and the relation answer is 1.
        assertEquals(1, relation.getResult().intValue());
    }
}
