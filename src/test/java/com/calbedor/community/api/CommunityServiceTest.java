/*
 * Checks CommunityService profile edits against the test server: sex, nickname and a numbered
 * profile field. It then writes a real PNG, uploads it as the avatar, and sets the returned URL as
 * the head image.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UpdateUserNameModel;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * CommunityService as the profile editor calls it: sex, nickname, another field, the avatar's
 * upload and its URL.
 */
public class CommunityServiceTest extends BackendTestCase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final CommunityService service = CommunityService.getInstance();

    @Test
    public void editProfile() {
        final UserInfoModel user = login();
        NetModel<Boolean> sex = ok(cb -> service.updateSex(user.getUc_ticket(), 2, cb));
        assertTrue(sex.getResult());
        NetModel<UpdateUserNameModel> name = ok(cb -> service.updateUserName(user.getUc_ticket(), "新名字", cb));
        // The nickname answer carries its modification interval as the string "180".
        assertEquals("180", name.getResult().getUname_mod_interval());
        NetModel<Boolean> field = ok(cb -> service.updateProfileField(user.getUc_ticket(), user.getUid(), user.getUuid(), 1, "签名", cb));
        assertTrue(field.getResult());
    }

    @Test
    public void avatarUploadThenUrl() throws Exception {
        final UserInfoModel user = login();
        final File photo = folder.newFile("avatar.png");
        // A 40 by 30 image; its size is expected back in the URL as _w40_h30.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        // A one-slot array lets the anonymous callback pass the URL out of the lambda.
        final String[] url = new String[1];
        await(cb -> service.uploadAvatar(photo.getPath(), new CommunityService.CommunityCallback() {
            @Override
            public void onSuccess(String content) {
                url[0] = content;
                // Adapts CommunityCallback to the Answer so that await can wait on it. The URL
                // travels through url, while the Answer only receives null.
                cb.onSuccess(null);
            }

            @Override
            public void onFailure(String message) {
                cb.onFailure(new Exception(message));
            }
        }));
        assertTrue(url[0], url[0].startsWith("http://img.cdn.example/up/3/") && url[0].endsWith("_w40_h30.jpg"));
        NetModel<Boolean> set = ok(cb -> service.updateHeadImg(user.getUc_ticket(), url[0], cb));
        assertTrue(set.getResult());
    }
}
