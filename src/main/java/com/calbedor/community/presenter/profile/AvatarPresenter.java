/*
 * Shows the user's profile and avatar on a UserInfoProfileView. refreshAvatar and showUserInfo
 * pass user info to the view and then call loadBlurAvatar. If the avatar file is already cached,
 * that method reads the avatar and its blurred copy from the image cache directory; otherwise it
 * starts an ImageLoadThread. The thread downloads and blurs off the main thread, sends both
 * bitmaps as messages to handler, whose AvatarHandler forwards them to the view, and writes both
 * files so the next load finds them in the cache.
 */
package com.calbedor.community.presenter.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.StorageUtils;
import com.calbedor.community.common.utils.FileUtils;
import com.calbedor.community.data.mine.UserInfoProfileView;
import com.calbedor.community.helper.FastBlur;
import com.calbedor.community.model.model.UserInfoModel;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AvatarPresenter extends BaseComponent {

    private Bitmap avatarBitmap;
    /**
     * Built with the presenter, so the handler binds to the looper of the thread that constructs
     * the presenter, and messages from ImageLoadThread are handled on that thread.
     */
    Handler handler = new AvatarHandler(this);
    UserInfoProfileView view;

    public AvatarPresenter(UserInfoProfileView paramUserInfoProfileView) {
        this.view = paramUserInfoProfileView;
    }

    public void loadCachedMessageCount(Context paramContext) {
        // A new Handler on the calling thread defers the cache read until the current message
        // finishes; the calling thread must have a looper.
        new Handler().post(new AvatarCacheRunnable(this, paramContext));
    }

    public boolean isLoggedInWith(Context paramContext) {
        return UserSession.getInstance().checkLoginOrRedirect(paramContext);
    }

    /**
     * The context is not used; only the session's logged-in flag decides the result.
     */
    public boolean isLogin(Context paramContext) {
        return UserSession.getInstance().isLoggedIn();
    }

    public void refreshAvatar(Context paramContext) {
        // Nothing is shown when logged out or when no user info is cached.
        if (isLogin(paramContext)) {
            UserInfoModel localUserInfoModel = UserSession.getInstance().loadUserInfo();
            if (localUserInfoModel != null) {
                this.view.showUserInfo(localUserInfoModel);
                loadBlurAvatar(localUserInfoModel.getHead_img_w150());
            }
        }
    }

    public void showUserInfo(Context paramContext, UserInfoModel paramUserInfoModel) {
        if (paramUserInfoModel != null) {
            this.view.showUserInfo(paramUserInfoModel);
            loadBlurAvatar(paramUserInfoModel.getHead_img_w150());
        }
    }

    public void loadBlurAvatar(String paramString) {
        // A null or empty URL does nothing at all.
        if (!TextUtils.isEmpty(paramString)) {
            // The cache key is the text between the last slash and the last dot, so
            // ".../img/u42_150.jpg" gives "u42_150". A URL without a dot after its last slash
            // makes substring throw.
            String str1 = paramString.substring(1 + paramString.lastIndexOf("/"), paramString.lastIndexOf("."));
            String str2 = StorageUtils.getCacheImageDir() + "/" + str1;
            String str3 = StorageUtils.getCacheImageDir() + "/blur_" + str1;
            // Only the plain avatar file is checked; the blurred file is decoded from its own path
            // alongside it.
            if (FileUtils.isFileExists(str2)) {
                this.view.showAvatarBitmap(BitmapFactory.decodeFile(str2));
                this.view.showHeaderBgBitmap(BitmapFactory.decodeFile(str3));
                return;
            }
            new ImageLoadThread(paramString).start();
        }
    }

    // Downloads the avatar if needed, posts it and a blurred copy to the handler and caches both files.
    class ImageLoadThread extends Thread {
        String url = "";
        String name = "";
        Bitmap bitmap = null;

        public ImageLoadThread(String paramString) {
            this.url = paramString;
            name = this.url.substring(1 + this.url.lastIndexOf("/"), this.url.lastIndexOf("."));
        }

        public ImageLoadThread(String paramString, Bitmap paramBitmap) {
            this.url = paramString;
            name = this.url.substring(1 + this.url.lastIndexOf("/"), this.url.lastIndexOf("."));
            bitmap = paramBitmap;
        }

        @Override
        public void run() {
            // A bitmap passed to the second constructor skips the download. Otherwise a failed
            // download ends the thread without sending messages or writing files.
            if (bitmap == null) {
                this.bitmap = downloadBitmap(this.url);
                if (bitmap == null)
                    return;
            }
            Message localMessage1 = new Message();
            localMessage1.what = 0;
            localMessage1.obj = this.bitmap;
            // The plain avatar is sent first, so the view can show it before the save and the blur
            // finish.
            handler.sendMessage(localMessage1);
            FileUtils.saveBitmap(StorageUtils.getCacheImageDir(), this.name, this.bitmap);
            // The blur works on the bitmap that was just saved. Its result goes out as message 1
            // and is saved with a "blur_" prefix, which matches the path loadBlurAvatar reads.
            Bitmap localBitmap = FastBlur.blur(this.bitmap, 10, false);
            Message localMessage2 = new Message();
            localMessage2.what = 1;
            localMessage2.obj = localBitmap;
            handler.sendMessage(localMessage2);
            FileUtils.saveBitmap(StorageUtils.getCacheImageDir(), "blur_" + this.name, localBitmap);
        }

        public Bitmap downloadBitmap(String paramString) {
            HttpURLConnection localHttpURLConnection = null;
            try {
                localHttpURLConnection = (HttpURLConnection) new URL(paramString).openConnection();
                // Every download request carries a fixed referer header.
                localHttpURLConnection.addRequestProperty("referer", "http://community.example/android/");
                // Any status other than 200 falls through to return null, and so does an
                // IOException; decodeStream itself may also yield null for data it cannot decode.
                if (localHttpURLConnection.getResponseCode() == 200) {
                    InputStream localInputStream = localHttpURLConnection.getInputStream();
                    try {
                        Bitmap localBitmap = BitmapFactory.decodeStream(localInputStream);
                        return localBitmap;
                    } finally {
                        try {
                            localInputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            } catch (IOException localIOException) {
                localIOException.printStackTrace();
            } finally {
                // The connection is disconnected on every path, including the return from inside
                // the try.
                if (localHttpURLConnection != null) {
                    localHttpURLConnection.disconnect();
                }
            }
            return null;
        }
    }
}
