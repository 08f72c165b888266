package com.calbedor.community.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.calbedor.community.R;
import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.model.model.DynamicDetailModel;
import com.calbedor.community.model.model.DynamicModel;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a dynamic from the publish page the circle's post button opens (its deep link): text
 * with a photo handed back by the photo chooser, then the new dynamic's detail page opens.
 */
public class DynamicPublishActivityTest extends DynamicScreenTestCase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void publishesTextWithAChosenPhotoInTheCircleItWasOpenedFor() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final UserInfoModel me = login();
        Intent link = new Intent("com.calbedor.community.action_LAUNCH_INNER", DynamicPublishActivity.buildPublishUri(0, 2, "改装"));
        assertEquals(DynamicPublishActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        DynamicPublishActivity activity = Robolectric.buildActivity(DynamicPublishActivity.class, link).setup().get();
        final ShadowActivity screen = shadowOf(activity);

        ((EditText) activity.findViewById(R.id.dynamic_publish_content)).setText("今天洗车");
        activity.presenter.choosePhoto();
        Intent chooser = screen.getNextStartedActivityForResult().intent;
        screen.getNextStartedActivity();
        assertEquals(AhPhotoChooseActivity.class.getName(), chooser.getComponent().getClassName());
        File photo = folder.newFile("car.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<Image> chosen = new ArrayList<Image>();
        chosen.add(new Image(photo.getPath(), "file"));
        screen.receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("ChooseImages", chosen));

        activity.getToolBar().getRightView().performClick();
        until(() -> screen.peekNextStartedActivity() != null);
        Intent detail = screen.getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());

        DynamicDetailModel published = ok(cb -> DynamicDomain.getInstance().getDynamicDetail(1, detail.getLongExtra("dynamic_id", 0), me.getUid(), false, cb));
        List<DynamicModel.Content> contents = published.getDynamic().getContentList();
        assertEquals("今天洗车", contents.get(0).getDes());
        assertEquals(1, contents.get(1).getType());
        assertEquals(2, published.getDynamic().getTagList().get(0).getTagId());
    }
}
