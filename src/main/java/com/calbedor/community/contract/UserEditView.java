package com.calbedor.community.contract;

import com.calbedor.community.common.base.MessageListener;

public interface UserEditView extends MessageListener {

    /**
     * Both arguments are Strings, value first and text second; a swapped call still compiles.
     */
    void onEdited(String value,String text);

    /**
     * 保存结果
     * @param isSuccess
     */
    void onSaveResult(boolean isSuccess);

    /**
     * 设置昵称
     * @param text
     */
    void setNickname(String text);

    /**
     * 设置头像
     * @param imgUrl
     */
    void setAvatar(String imgUrl);

    /**
     * 设置背景图
     * @param imgUrl
     */
    void setBackground(String imgUrl);
}
