/*
 * Updates a user info screen with a message, images and uid strings, each tagged by an int type,
 * and a user model.
 */
package com.calbedor.community.contract;

import android.graphics.Bitmap;

import com.calbedor.community.common.base.MessageListener;
import com.calbedor.community.model.model.AutohomeUserModel;

public interface UserInfoView extends MessageListener {
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;

    void showMessage(String msg);

    void showImage(Bitmap bitmap, int type);

    void showUid(String uid, int type);

    void setUserModel(AutohomeUserModel model);
}
