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
    void setHeaderInfo(OtherInfoModel model);

    /**
     * 加载失败
     *
     * @param message
     */
    void onLoadResult(boolean isSuccess, String message);

    /**
     * 更新归属的副品牌logo地址
     *
     * @param otherCountModel
     */
    void setOwnerCount(OtherOwnerCountModel otherCountModel);


    /**
     * Avatar and background arrive as Bitmaps, whereas UserEditView receives image URL strings for
     * the same two images.
     */
    void setAvatar(Bitmap bitmap);

    /**
     * A null Bitmap is not ruled out by this signature, so implementers should expect one.
     */
    void setBackground(Bitmap bitmap);

    /**
     * 更新归属的副品牌钱
     *
     * @param carname 品牌名字
     */
    @Deprecated
    void setCarName(String carname);

    /**
     * 更新被@副品牌的字符串
     *
     * @param datas
     */
    @Deprecated
    void setAtBrands(String datas);


}
