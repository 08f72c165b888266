/*
 * Delivers bitmaps from the background image thread to the profile view on the handler's looper.
 * what 0 carries the avatar and what 1 the blurred header background, and obj must be a Bitmap.
 */
package com.calbedor.community.presenter.profile;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class AvatarHandler extends Handler {

    final AvatarPresenter presenter;

    AvatarHandler(AvatarPresenter paramAvatarPresenter) {
        this.presenter = paramAvatarPresenter;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 0:
                this.presenter.view.showAvatarBitmap((Bitmap) paramMessage.obj);
                break;
            case 1:
                this.presenter.view.showHeaderBgBitmap((Bitmap) paramMessage.obj);
                break;
            // Any other message code is ignored.
            default:
                break;
        }
    }
}
