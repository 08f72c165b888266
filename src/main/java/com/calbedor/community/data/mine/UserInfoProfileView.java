package com.calbedor.community.data.mine;

import android.graphics.Bitmap;

import com.calbedor.community.model.model.MessageCountModel;
import com.calbedor.community.model.model.UserInfoModel;

public interface UserInfoProfileView extends BaseListView {

    void showUserInfo(UserInfoModel userInfoModel);

    /**
     * Receives decoded Bitmaps rather than the URL strings used by UserEditView.
     */
    void showAvatarBitmap(Bitmap bitmap);

    void showHeaderBgBitmap(Bitmap bitmap);

    /**
     * 更新归属的副品牌logo地址
     *
     * @param icon
     */
    @Deprecated
    void showAvatar(String icon);

    /**
     * 更新归属的副品牌钱
     *
     * @param carname
     */
    @Deprecated
    void showHeaderBg(String carname);


    /**
     * Same signature as MessageCountView.showMessageCount, but this interface does not extend it,
     * so one cannot stand in for the other.
     */
    void showMessageCount(MessageCountModel number);



}
