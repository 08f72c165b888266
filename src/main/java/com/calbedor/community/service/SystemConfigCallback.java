/*
 * Handles the system configuration response requested by InitService. It stores the upload URL and
 * the address flag in preferences, clears the session when cmd_logout is "1", and, for a user
 * still logged in, fetches extra profile data that UserInfoCallback handles.
 */
package com.calbedor.community.service;

import com.calbedor.community.api.OtherRepository;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.model.model.SystemConfigModel;
import com.calbedor.community.model.model.UserInfoModel;

class SystemConfigCallback implements ResultCallback<SystemConfigModel> {
    final InitService service;

    SystemConfigCallback(InitService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(SystemConfigModel model) {
        if (model != null) {
            PreferenceUtils.put("key_system_config_upload_url", model.uploadUrl);
            PreferenceUtils.put("key_system_config_address_enable", model.addressEnable);

            // 通知退出登录
            if ("1".equals(model.cmd_logout)) {
                UserSession.getInstance().clearUserInfo();
            }

            if (UserSession.getInstance().isLoggedIn()) {
                UserInfoModel user = UserSession.getInstance().loadUserInfo();
                OtherRepository.getInstance().loadOtherInfo(user.getUid(), new UserInfoCallback(this));
            }
        }
    }

    @Override
    public void onFailure(Exception e) {

    }


}
