/*
 * Base class for the facade tests. It starts one BackendServer per test class on loopback and
 * points the JVM's HTTP proxy properties at it, so the app's requests reach that server. A test
 * passes a lambda that hands an Answer to a facade method. await then idles the Robolectric main
 * looper until the Answer holds a value or an error, and ok or error unwraps it. login runs the
 * code-then-login sequence into UserSession, and publish and reply build Item params for
 * DynamicDomain from a logged-in user's ticket.
 */
package com.calbedor.community.api;

import android.os.Looper;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.common.net.AhNetException;
import com.calbedor.community.common.net.NetCallback;
import com.calbedor.community.common.net.NetRequest;
import com.calbedor.community.common.net.request.RequestParams;
import com.calbedor.community.data.LoadableView;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicPublishResultModel;
import com.calbedor.community.model.model.MobileValidCodeModel;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the data-layer tests: the backend stand-in on loopback with the proxy setting pointing
 * at it, a way to wait for a facade's callback (answers come on the main looper) and a login.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {
    private static BackendServer server;
    /**
     * Counter behind login(). The hooks never reset it, so each generated phone number is new and
     * the tests never share an account.
     */
    private static int mobiles;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The server is started with port 0 and its real port is read back with getPort(). The
        // proxy settings therefore have to come after the start.
        server = BackendServer.start(0);
        // Plain HTTP requests that honour the standard proxy properties go to this server,
        // whatever host they name. ErrorAnswersTest swaps the port to force a network failure.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** What a callback received: a value or an error. */
    public static final class Answer<T> implements ResultCallback<T>, NetCallback<T>, LoadableView<T> {
        public T value;
        public Exception error;
        /**
         * Set by either outcome and polled by await. The callbacks run while await idles the main
         * looper on the test thread, so no other thread writes it.
         */
        boolean done;

        @Override
        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onFailure(Exception e) {
            error = e;
            done = true;
        }

        @Override
        public void onStart() {
        }

        /**
         * The NetCallback overloads drop the request and feed the same fields. This lets one
         * Answer serve any of the three callback styles.
         */
        @Override
        public void onSuccess(NetRequest request, T result) {
            onSuccess(result);
        }

        @Override
        public void onFailure(NetRequest request, AhNetException e) {
            onFailure((Exception) e);
        }
    }

    /**
     * Starts the call, then idles the main looper every 5 ms until a callback marks the Answer
     * done. Idling comes before the deadline check, so an answer queued at the last moment is
     * still run. After 15000 ms without one, the test fails. The Answer is returned unchecked.
     */
    public static <T> Answer<T> await(Consumer<Answer<T>> call) {
        Answer<T> answer = new Answer<T>();
        call.accept(answer);
        long end = System.currentTimeMillis() + 15000;
        while (!answer.done) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 15 s");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return answer;
    }

    /** The value a good answer hands to the callback. */
    public static <T> T ok(Consumer<Answer<T>> call) {
        Answer<T> answer = await(call);
        if (answer.error != null) {
            throw new AssertionError("failed: " + answer.error.getMessage(), answer.error);
        }
        return answer.value;
    }

    /** The message an error answer hands to the callback. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static String error(Consumer<Answer> call) {
        // Raw types let a caller write the lambda without naming the result type. Only the error
        // field is read, so the value type never matters.
        Answer answer = await((Consumer) call);
        assertNotNull("expected an error, got " + answer.value, answer.error);
        return answer.error.getMessage();
    }

    /** Logs a new phone number in as the login screen does, and keeps the session. */
    public static UserInfoModel login() {
        // The first call yields 13900000001: "1390000" plus the counter padded to four digits.
        // Past 9999 the counter has five digits and the number becomes twelve digits long.
        return login("1390000" + String.format("%04d", ++mobiles));
    }

    public static UserInfoModel login(final String mobile) {
        // Must run first, because the login needs the id and code from this answer.
        final NetModel<MobileValidCodeModel> code = ok(cb -> UserApi.getInstance().requestMobileValidCode(mobile, cb));
        NetModel<UserInfoModel> user = ok(cb -> UserApi.getInstance().login(mobile, code.getResult().getId(), code.getResult().getCode(), cb));
        // What the session loads back is returned, so the tests work with the stored copy rather
        // than the network model.
        UserSession.getInstance().saveUserInfo(user.getResult());
        return UserSession.getInstance().loadUserInfo();
    }

    /** What the publish screens hand to DynamicDomain: the params of a post or a reply. */
    public static final class Item extends MediaItem {
        final Map<String, Object> params = new LinkedHashMap<String, Object>();

        public Item(Object... keysAndValues) {
            super(1);
            // Reads the arguments two at a time: each key is cast to String and followed by its
            // value. An odd count throws ArrayIndexOutOfBoundsException at the last key.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                params.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }

        @Override
        public List<Image> getImages() {
            return new ArrayList<Image>();
        }

        @Override
        public void fillParams(RequestParams target) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                target.put(param.getKey(), param.getValue());
            }
        }
    }

    public static long publish(UserInfoModel user, int circleId, String text, Object... more) {
        final Item item = new Item("uc_ticket", user.getUc_ticket(), "bbs_id", circleId, "content", text, "type", 0);
        // The extra pairs are merged last, so they can add fields such as vote_json or overwrite
        // any of the four defaults in place.
        item.params.putAll(new Item(more).params);
        DynamicPublishResultModel published = ok(cb -> DynamicDomain.getInstance().publishDynamic(item, cb));
        return published.getTopic_id();
    }

    public static DynamicAndReplyModel reply(UserInfoModel user, long topicId, long replyId, String text) {
        // A pid of 0 replies to the topic itself. Passing a reply's id as pid nests the new reply
        // under it, as replyDetailAndItsRemoval does.
        final Item item = new Item("uc_ticket", user.getUc_ticket(), "topicid", topicId, "pid", replyId, "imgjson", "", "content", text);
        return ok(cb -> DynamicDomain.getInstance().publishDynamicWithReply(item, cb));
    }
}
