/*
 * Runs on the looper of the thread that created it and hands downloaded bitmaps to the view:
 * message code 0 carries the plain avatar, code 1 the blurred one, and other codes are ignored.
 */
package com.calbedor.community.presenter.profile;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class OwnerInfoHandler extends Handler {
    final OwnerInfoPresenter presenter;

    OwnerInfoHandler(OwnerInfoPresenter aP) {
        this.presenter = aP;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                presenter.view.showAvatar((Bitmap) msg.obj);
                break;
            case 1:
                presenter.view.showBlurAvatar((Bitmap) msg.obj);
                break;
        }
    }
}
