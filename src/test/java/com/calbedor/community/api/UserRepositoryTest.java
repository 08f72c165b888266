/*
 * Runs UserRepository against the test server, with FollowManager and DynamicDomain setting up
 * state. Most tests log in two fresh users, so follow, notice, reply and like lists hold only what
 * the test itself created. Several calls are checked by what they return, not by their names, so
 * each assertion shows which list or count a method answers with.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.AddCarResposeModel;
import com.calbedor.community.model.model.BindMobileCodeModel;
import com.calbedor.community.model.model.ClubBrandModel;
import com.calbedor.community.model.model.DeviceRegisterModel;
import com.calbedor.community.model.model.DynamicLikeModel;
import com.calbedor.community.model.model.FollowFansUserModel;
import com.calbedor.community.model.model.MessageCountModel;
import com.calbedor.community.model.model.MyLevelModel;
import com.calbedor.community.model.model.MyDynamicModel;
import com.calbedor.community.model.model.MyLocationModel;
import com.calbedor.community.model.model.MyReceiveLikeModel;
import com.calbedor.community.model.model.MyReceiveRepliesModel;
import com.calbedor.community.model.model.NotifyModel;
import com.calbedor.community.model.model.ReplyListModel;
import com.calbedor.community.model.model.ReportTypeModel;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * UserRepository as the profile screens call it, against the backend stand-in.
 */
public class UserRepositoryTest extends BackendTestCase {
    private final UserRepository repository = UserRepository.getInstance();

    @Test
    public void followsAndFansListsThenUnfollow() {
        final UserInfoModel fan = login();
        final UserInfoModel star = login();
        // ok's type comes from assertTrue's boolean parameter, so no explicit type argument is
        // needed.
        assertTrue(ok(cb -> FollowManager.getInstance().follow(star.getUid(), fan.getUc_ticket(), cb)));

        // Given the star's uid and ticket, loadUserList returns the star's fans, with the fan
        // first.
        NetModel<List<FollowFansUserModel>> fans = ok(cb -> repository.loadUserList(star.getUid(), star.getUc_ticket(), 20, 0, cb));
        assertEquals(fan.getUid(), fans.getResult().get(0).getUid());
        // loadFollowFans with the fan's uid returns the users the fan follows: only the star.
        NetModel<List<FollowFansUserModel>> follows = ok(cb -> repository.loadFollowFans(fan.getUid(), fan.getUc_ticket(), 20, 0, cb));
        assertEquals(star.getUid(), follows.getResult().get(0).getUid());
        assertEquals(1, follows.getResult().size());

        assertTrue(ok(cb -> FollowManager.getInstance().unfollow(star.getUid(), fan.getUc_ticket(), cb)));
        NetModel<List<FollowFansUserModel>> none = ok(cb -> repository.loadFollowFans(fan.getUid(), fan.getUc_ticket(), 20, 0, cb));
        // After the unfollow, the same list comes back empty.
        assertTrue(none.getResult().isEmpty());
    }

    @Test
    public void noticesAndMessageCounts() {
        final UserInfoModel user = login();
        NetModel<NotifyModel> notices = ok(cb -> repository.loadNotify(user.getUc_ticket(), 20, 1, cb));
        // A new user finds one notice on the first page.
        assertEquals(1, notices.getResult().list.size());

        NetModel<MessageCountModel> counts = ok(cb -> repository.loadMessageCount(user.getUc_ticket(), cb));
        // Read after loading the notices, this user's count is 0. The fresh user below, who has
        // not loaded them, has 1, and clearing type 1 brings that back to 0.
        assertEquals(0, counts.getResult().getNotice());
        final UserInfoModel other = login();
        NetModel<MessageCountModel> unread = ok(cb -> repository.loadMessageCount(other.getUc_ticket(), cb));
        assertEquals(1, unread.getResult().getNotice());
        NetModel<Boolean> cleared = ok(cb -> repository.clearMessageCount(other.getUc_ticket(), 1, cb));
        assertTrue(cleared.getResult());
        NetModel<MessageCountModel> after = ok(cb -> repository.loadMessageCount(other.getUc_ticket(), cb));
        assertEquals(0, after.getResult().getNotice());
    }

    @Test
    public void changeOfPhone() {
        final UserInfoModel user = login();
        // verifyUser needs this code's generater_id and valid_code, so this call must come first.
        final NetModel<BindMobileCodeModel> code = ok(cb -> repository.sendBindMobileCode("13911112222", user.getUc_ticket(), cb));
        assertTrue(ok(cb -> repository.verifyUser("13911112222", user.getUc_ticket(), code.getResult().generater_id, code.getResult().valid_code, cb)));
        NetModel<BindMobileCodeModel> oauthCode = ok(cb -> repository.bindMobile("13911113333", user.getUc_ticket(), cb));
        // bindMobile for a second number echoes that number back in its answer.
        assertEquals("13911113333", oauthCode.getResult().mobile_number);
    }

    @Test
    public void carsLevelsAndDevice() {
        final UserInfoModel user = login();
        // One brand as a JSON array with an empty series list.
        AddCarResposeModel added = ok(cb -> repository.addCar(user.getUc_ticket(), "[{\"b_id\":1,\"b_name\":\"大众\",\"series_list\":[]}]", cb));
        assertNotNull(added);
        NetModel<MyLevelModel> level = ok(cb -> repository.loadAccountInfo(user.getUc_ticket(), 20, 1, "", cb));
        assertEquals("1", level.getResult().ratings.level);
        NetModel<DeviceRegisterModel> device = ok(cb -> repository.saveUserInfo(user, "device-1", 2, "push-token", "getui", "1.3.0", cb));
        // Registers device-1 with a push token, and the answer must report the device as pushable.
        assertTrue(device.getResult().isPushable());
    }

    @Test
    public void referenceLists() {
        // The reference lists need no login.
        NetModel<List<ClubBrandModel>> brands = ok(cb -> repository.loadCarBrands(cb));
        assertFalse(brands.getResult().get(0).bbslist.isEmpty());
        NetModel<MyLocationModel> areas = ok(cb -> repository.loadLocations(cb));
        assertFalse(areas.getResult().ProvinceList.get(0).CityList.isEmpty());
        NetModel<List<ReportTypeModel>> reasons = ok(cb -> repository.loadCurrentUser(cb));
        // loadCurrentUser answers with the report reasons, 垃圾广告 first.
        assertEquals("垃圾广告", reasons.getResult().get(0).getContent());
    }

    @Test
    public void myTopicsRepliesAndWhatIReceived() {
        final UserInfoModel author = login();
        final UserInfoModel reader = login();
        final long topic = publish(author, 1, "我的动态[微笑]");
        // The reader both replies to and likes the author's topic, so the author has one received
        // reply and one like to list.
        reply(reader, topic, 0, "回复你");
        // A type argument is needed because the result is discarded.
        BackendTestCase.<DynamicLikeModel>ok(cb -> DynamicDomain.getInstance().likeDynamic(true, topic, 0, 1, reader.getUc_ticket(), cb));

        NetModel<List<MyDynamicModel>> mine = ok(cb -> repository.loadMyDynamics(author.getUid(), 0, 20, cb));
        assertEquals(topic, mine.getResult().get(0).getId());
        assertNotNull(mine.getResult().get(0).getSpannedContent());
        NetModel<ReplyListModel> myReplies = ok(cb -> repository.updateUserProfile(reader.getUc_ticket(), 20, 1, "", "wifi", cb));
        // updateUserProfile returns the reader's own replies, with this one first.
        assertEquals("回复你", myReplies.getResult().getReplyList().getList().get(0).getContent());
        NetModel<MyReceiveRepliesModel> received = ok(cb -> repository.submitUserAction(author.getUc_ticket(), 20, 1, "", "", cb));
        // submitUserAction returns the replies the author received, the first from the reader.
        assertEquals(reader.getUid(), received.getResult().reply_list.list.get(0).uid);
        NetModel<List<MyReceiveLikeModel>> likes = ok(cb -> repository.loadUserAction(author.getUc_ticket(), 20, 0, author.getUname(), cb));
        // loadUserAction returns the likes the author received, the first from the reader.
        assertEquals(reader.getUid(), likes.getResult().get(0).uid);
    }
}
