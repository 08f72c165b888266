/*
 * Asks the update service for the latest version and gives it an AppUpdateCallback holding this
 * presenter, so the result reaches the stored view.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.api.AppUpdateService;
import com.calbedor.community.data.mine.UpdateVersionView;

public class AppSettingPresenter {
    UpdateVersionView view;

    public AppSettingPresenter(UpdateVersionView aView) {
        this.view = aView;
    }

    public void checkUpdate() {
        AppUpdateService.getInstance().checkUpdate(new AppUpdateCallback(this));
    }
}
