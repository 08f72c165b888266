/*
 * Tests built on BackendTestCase, whose ok() and error() take a lambda that is handed an Answer,
 * and return its success value or its failure message. The helper to() adapts the services'
 * PublishCallback to that Answer. longPost() and photo() build requests that carry real image
 * files, and contents() reads the published topic back from the server. Each test logs in, starts
 * a publish, waits for the callback, and then checks what the backend stored.
 */
package com.calbedor.community.service.publish;

import android.os.Environment;
import android.widget.TextView;

import com.calbedor.community.api.BackendTestCase;
import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.entity.PublishEntity;
import com.calbedor.community.entity.PublishRequest;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicDetailModel;
import com.calbedor.community.model.model.DynamicModel;
import com.calbedor.community.model.model.DynamicPublishResultModel;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The two publish services as the publish presenters bind them: a long post (PostPublishService,
 * Post_Card) with a title, text and an uploaded picture, and dynamics through PublishService, each
 * checked on the backend.
 */
public class PublishServicesTest extends BackendTestCase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Only success and failure are forwarded; start, total and progress are ignored. A success
     * whose data is not a DynamicPublishResultModel fails the cast. A failure message is wrapped
     * in an Exception so that error() can read it back.
     */
    static PublishService.PublishCallback<Object> to(final Answer<DynamicPublishResultModel> answer) {
        return new PublishService.PublishCallback<Object>() {
            public void onStart() {
            }

            public void onTotal(int total) {
            }

            public void onSuccess(int type, Object data) {
                answer.onSuccess((DynamicPublishResultModel) data);
            }

            public void onFailure(String msg) {
                answer.onFailure(new Exception(msg));
            }

            public void onProgress(int progress) {
            }
        };
    }

    @Before
    public void mountStorage() {
        // Runs before each test, so any code in the services that checks the external storage
        // state finds it mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    File photo(String name) throws Exception {
        File file = folder.newFile(name);
        // Writes a real 40x30 PNG so the file decodes as an image. newFile throws if the name
        // already exists in the folder, so every call needs a distinct name.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    static List<DynamicModel.Content> contents(UserInfoModel user, long topicId) {
        DynamicDetailModel detail = ok(cb -> DynamicDomain.getInstance().getDynamicDetail(1, topicId, user.getUid(), false, cb));
        return detail.getDynamic().getContentList();
    }

    /**
     * Entities are added in this order: the title, the text, and then an optional picture with a
     * caption. Passing a null picture leaves only the title and the text, which is the case the
     * missing-picture check rejects.
     */
    PublishRequest longPost(UserInfoModel user, String title, File picture) {
        PublishEntity.Title heading = new PublishEntity.Title();
        heading.content = title;
        PublishEntity text = new PublishEntity();
        text.content = "换了轮毂";
        ArrayList<PublishEntity> entities = new ArrayList<PublishEntity>(Arrays.asList(heading, text));
        if (picture != null) {
            PublishEntity.Mixture image = new PublishEntity.Mixture();
            image.image = new Image(picture.getPath(), "file");
            image.content = "侧面";
            entities.add(image);
        }
        PublishRequest request = new PublishRequest();
        request.setTitle(title);
        request.setTags(Arrays.asList(new DynamicAndReplyModel.DynamicTag(3, "改装")));
        request.setEntities(entities);
        request.setUid(user.getUid());
        request.setUcTicket(user.getUc_ticket());
        return request;
    }

    @Test
    public void longPostWithTitleTextAndPicture() throws Exception {
        final UserInfoModel user = login();
        final PostPublishService service = Robolectric.buildService(PostPublishService.class).create().get();
        final PublishRequest request = longPost(user, "我的改装记录", photo("side.png"));
        DynamicPublishResultModel result = ok(cb -> {
            service.setCallback(to(cb));
            service.publish(0, request);
        });

        // The title is read back separately because it does not appear in the content list. Index
        // 0 is the text, and index 1 is the picture, of type 1, with its caption.
        DynamicDetailModel detail = ok(cb -> DynamicDomain.getInstance().getDynamicDetail(1, result.getTopic_id(), user.getUid(), false, cb));
        assertEquals("我的改装记录", detail.getDynamic().getTitle());
        List<DynamicModel.Content> contents = detail.getDynamic().getContentList();
        assertEquals("换了轮毂", contents.get(0).getDes());
        assertEquals(1, contents.get(1).getType());
        // A URL on the image host, instead of the local file path, shows that the picture was
        // uploaded before the post was saved.
        assertTrue(contents.get(1).getUrl(), contents.get(1).getUrl().startsWith("http://img.cdn.example/"));
        assertEquals("侧面", contents.get(1).getDes());
    }

    @Test
    public void longPostNeedsAPictureThatExists() throws Exception {
        final UserInfoModel user = login();
        final PostPublishService service = Robolectric.buildService(PostPublishService.class).create().get();
        // No callback is set here, because this rejection arrives as a toast during publish. The
        // flag checked below stays false when no send has begun.
        service.publish(0, longPost(user, "没有图片的帖子", null));
        assertEquals("请至少添加一张图片", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(service.sending2);

        File gone = photo("gone.png");
        final PublishRequest request = longPost(user, "图片已删除了", gone);
        // The request still holds the path after the file is deleted, so the picture must be
        // checked when publish runs; that failure comes back through the callback.
        gone.delete();
        String message = error(cb -> {
            service.setCallback(to(cb));
            service.publish(0, request);
        });
        assertEquals("图片不存在", message);
    }

    @Test
    public void dynamicsWithPicturesOneAfterAnother() throws Exception {
        final UserInfoModel user = login();
        final PublishService service = Robolectric.buildService(PublishService.class).create().get();
        // The binder from onBind is used the same way the publish presenters use it, instead of
        // calling the service directly.
        final PublishService.ServiceBinder binder = (PublishService.ServiceBinder) service.onBind(null);
        // Both dynamics go through one service and one binder, and each publish waits for its
        // result. The second run therefore shows that a new publish is accepted after the first
        // has finished.
        for (String text : new String[]{"第一条", "第二条"}) {
            final PostDynamicParams params = new PostDynamicParams();
            params.setTitle(user.getUc_ticket());
            params.setBbsId(2);
            params.setContent(text);
            // The file is named after the text, so each pass creates a fresh file and newFile
            // never meets a name that already exists.
            params.setImages(new ArrayList<Image>(Arrays.asList(new Image(photo(text + ".png").getPath(), "file"))));
            DynamicPublishResultModel result = ok(cb -> {
                binder.setCallback(to(cb));
                binder.publish(1, params);
            });
            List<DynamicModel.Content> contents = contents(user, result.getTopic_id());
            assertEquals(text, contents.get(0).getDes());
            // One text entry plus one picture gives two contents.
            assertEquals(2, contents.size());
            assertEquals(1, contents.get(1).getType());
        }
    }
}
