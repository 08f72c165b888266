/*
 * Declares updates for a settings screen: cache size as text, cache clearing done, logout, and an
 * update check result.
 */
package com.calbedor.community.contract;

import com.calbedor.community.common.base.MessageListener;

public interface UserSettingView extends MessageListener {

    /**
     * 更新缓存数据包的大小
     *
     * @param size
     */
    void updateCacheSize(String size);


    void onClearCacheFinished();


    /**
     * 退出登录
     */
    void onLogout();

    /**
     * 更新
     */
    void onUpdateChecked(boolean hasNewVersion, String model);


}
