package com.calbedor.community.data.mine;

import android.graphics.Bitmap;

import com.calbedor.community.model.model.MessageCountModel;
import com.calbedor.community.model.model.UserInfoModel;

public interface UserInfoProfileView extends BaseListView {

    void setUserInfo(UserInfoModel userInfoModel);

    /**
     * Receives decoded Bitmaps rather than the URL strings used by UserEditView.
     */
    void setAvatar(Bitmap bitmap);

    void setBackground(Bitmap bitmap);

    /**
     * 更新归属的副品牌logo地址
     *
     * @param icon
     */
    @Deprecated
    void setBrandLogo(String icon);

    /**
     * 更新归属的副品牌钱
     *
     * @param carname
     */
    @Deprecated
    void setCarName(String carname);


    /**
     * Same signature as MessageCountView.setMessageCount, but this interface does not extend it,
     * so one cannot stand in for the other.
     */
    void setMessageCount(MessageCountModel number);



}
