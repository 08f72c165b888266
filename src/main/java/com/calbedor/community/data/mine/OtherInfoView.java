/*
 * Declares updates for another user's profile: header info, a load result with a message, owner
 * counts, and avatar bitmaps in plain and blurred form; the two string setters are deprecated.
 */
package com.calbedor.community.data.mine;

import android.graphics.Bitmap;

import com.calbedor.community.model.model.OtherInfoModel;
import com.calbedor.community.model.model.OtherOwnerCountModel;

/***

 * 他人信息
 */

public interface OtherInfoView {

    /**
     * 头部信息
     */
    void showOtherInfo(OtherInfoModel model);

    /**
     * 加载失败
     *
     * @param message
     */
    void onInfoResult(boolean isSuccess, String message);

    /**
     * 更新归属的副品牌logo地址
     *
     * @param otherCountModel
     */
    void showOwnerCount(OtherOwnerCountModel otherCountModel);


    void showAvatar(Bitmap bitmap);

    /**
     * Has the same Bitmap parameter as showAvatar, so only the method that is called tells the two
     * images apart.
     */
    void showBlurAvatar(Bitmap bitmap);

    /**
     * 更新归属的副品牌钱
     *
     * @param carname 品牌名字
     */
    @Deprecated
    void showUserIconFile(String carname);

    /**
     * 更新被@副品牌的字符串
     *
     * @param datas
     */
    @Deprecated
    void loadUserIconBg(String datas);


}
