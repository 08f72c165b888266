/*
 * Tests the avatar cropper screen. With a picture path in the intent, the screen is set up, a JPEG
 * is written at its resultUri and passed to AvatarCropCallback. The screen must then finish with
 * RESULT_OK, the local path and the uploaded address. Without a path, it closes at once with a
 * toast.
 */
package com.calbedor.community.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.calbedor.community.common.view.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cropping itself is uCrop's, which needs real graphics; the picture it writes is handed to
 * the screen's crop callback as uCrop does.
 */
public class AccountAvatarCropperActivityTest extends AccountTestCase {

    /**
     * Writes a 120x120 solid red JPEG at quality 90, which is a readable picture for both the
     * cropper's input and its output.
     */
    private static void writePicture(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void theCroppedPictureIsUploadedAndReturnedWithItsAddress() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        writePicture(picture);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountAvatarCropperActivity.class);
        intent.putExtra("crop_image_filepath", picture.getPath());
        AccountAvatarCropperActivity screen = Robolectric.buildActivity(AccountAvatarCropperActivity.class, intent).setup().get();

        // Sets the loading dialog before the callback runs. until then polls the main looper for
        // up to 15 s, so the upload's answer can arrive before the result is read.
        screen.loadingDialog = new LoadingDialog(screen);
        writePicture(new File(screen.resultUri.getPath()));
        new AvatarCropCallback(screen).onBitmapCropped(screen.resultUri, 120, 120);
        until("uploaded", screen::isFinishing);

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(screen.resultUri.getPath(), shadow.getResultIntent().getStringExtra("crop_result_image_localpath"));
        String net = shadow.getResultIntent().getStringExtra("crop_result_image_netpath");
        // Only the address's prefix and its _w80.jpg suffix are fixed, and the middle comes from
        // the backend. The address is passed as the message, so a failure shows it.
        assertTrue(net, net.startsWith("http://img.cdn.example/") && net.endsWith("_w80.jpg"));
    }

    @Test
    public void noPictureClosesTheScreen() {
        // Built without the picture-path extra, the screen must finish during setup.
        AccountAvatarCropperActivity screen = Robolectric.buildActivity(AccountAvatarCropperActivity.class).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals("图片路径错误", toast());
    }
}
