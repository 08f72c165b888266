/*
 * Covers the three error paths described above. Server rejections arrive through several facades,
 * a hand-built model exercises the generic branch, and a dead proxy port exercises the network
 * branch.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Error answers as the facades' callbacks get them: a returncode of 100000 or more brings the
 * server's message, a smaller one the generic server message, no answer the network message.
 */
public class ErrorAnswersTest extends BackendTestCase {

    @Test
    public void serverMessagesReachTheCallbacks() {
        final UserInfoModel user = login();
        assertEquals("不能关注自己", error(cb -> FollowManager.getInstance().follow(user.getUid(), user.getUc_ticket(), cb)));
        // The server rejects "no-ticket" as a session ticket, so ticket-guarded calls fail with
        // the login prompt.
        assertEquals("请先登录", error(cb -> UserRepository.getInstance().loadNotify("no-ticket", 20, 1, cb)));
        assertEquals("性别不正确", error(cb -> CommunityService.getInstance().updateSex(user.getUc_ticket(), 3, cb)));
        assertEquals("验证码错误或已过期", error(cb -> UserApi.getInstance().login("13900009999", "1", "0000", cb)));
        assertEquals("请先登录", error(cb -> UserRepository.getInstance().addCar("no-ticket", "[]", cb)));
        // The server reports uid 1 as an unknown user.
        assertEquals("用户不存在", error(cb -> OtherRepository.getInstance().loadOtherOwnerCount(1, cb)));
        assertEquals("请先登录", error(cb -> DynamicDomain.getInstance().likeDynamic(true, 1, 0, 1, "no-ticket", cb)));
        final CircleModel circle = ok(cb -> CircleApi.getInstance().getCircleList(1, 0, cb));
        assertEquals("请先登录", error(cb -> CircleApi.getInstance().joinCircle(circle, "no-ticket", cb)));
    }

    @Test
    public void genericMessages() {
        NetModel<Object> model = new NetModel<Object>();
        // 500 is below 100000, so the server's own message "internal" is replaced by the generic
        // one.
        model.returncode = 500;
        model.message = "internal";
        assertEquals("服务器错误,请重试", new NetRequests().getErrorMessage(model));

        String port = System.getProperty("http.proxyPort");
        // Port 1 is expected to refuse the connection, so no answer arrives and the network
        // message comes back. The finally block restores the real port for the rest of the class.
        System.setProperty("http.proxyPort", "1");
        try {
            assertEquals("网络错误,请重试", error(cb -> UserRepository.getInstance().loadNotify("t", 20, 1, cb)));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }
}
