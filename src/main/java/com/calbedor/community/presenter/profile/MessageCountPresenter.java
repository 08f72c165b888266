/*
 * Message and device operations for the logged-in user. clearUnread zeroes counters in the
 * serialized MessageCountModel kept in preferences, posts the result on EventBus and then sends a
 * clear to the server. registerDevice sends the device id and version name with a supplied token,
 * and loadReportTypes fetches a list that ReportTypeCallback stores in preferences. Server results
 * for the clear and the registration are ignored.
 */
package com.calbedor.community.presenter.profile;

import android.content.Context;

import com.calbedor.community.api.UserRepository;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.utils.ActivityUtils;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.common.utils.SerializationUtils;
import com.calbedor.community.model.model.MessageCountModel;
import com.calbedor.community.model.model.UserInfoModel;

import java.io.IOException;

import de.greenrobot.event.EventBus;

public class MessageCountPresenter {

    public boolean isLoggedIn(Context paramContext) {
        // The context is unused; only the session's flag decides.
        return UserSession.getInstance().isLoggedIn();
    }

    // Type 0 clears every counter; 1, 2 and 3 clear notices, replies and likes.
    public void clearUnread(Context paramContext, int paramInt) {
        try {
            MessageCountModel localMessageCountModel = (MessageCountModel) SerializationUtils.deserializeObject(PreferenceUtils.getMessageCount(paramContext));
            if (localMessageCountModel != null) {
                if (paramInt == 0) {
                    localMessageCountModel.setLike(0);
                    localMessageCountModel.setReply(0);
                    localMessageCountModel.setNotice(0);
                    localMessageCountModel.setFollower(0);
                    // Type 0 saves an empty string instead of the zeroed model, while types 1 to 3
                    // save the updated model.
                    PreferenceUtils.saveMessageCount(paramContext, "");
                } else if (paramInt == 1) {
                    localMessageCountModel.setNotice(0);
                    PreferenceUtils.saveMessageCount(paramContext, SerializationUtils.serializeObject(localMessageCountModel));
                } else if (paramInt == 2) {
                    localMessageCountModel.setReply(0);
                    PreferenceUtils.saveMessageCount(paramContext, SerializationUtils.serializeObject(localMessageCountModel));
                } else if (paramInt == 3) {
                    localMessageCountModel.setLike(0);
                    PreferenceUtils.saveMessageCount(paramContext, SerializationUtils.serializeObject(localMessageCountModel));
                }
                // Posted for any non-null cached model, even for a type that changed nothing.
                EventBus.getDefault().post(localMessageCountModel);
            }
        } catch (IOException localIOException) {
            // A failed read skips the local update and the event, but the server clear still goes
            // out.
            localIOException.printStackTrace();
        }
        UserInfoModel localUserInfoModel = UserSession.getInstance().loadUserInfo();
        // The server clear requires cached user info; without it, only the local clear happens.
        if (localUserInfoModel != null)
            UserRepository.getInstance().clearMessageCount(localUserInfoModel.getUc_ticket(), paramInt, new EmptyCallback(this));
    }

    public void registerDevice(Context paramContext, String paramString) {
        UserInfoModel localUserInfoModel = UserSession.getInstance().loadUserInfo();
        // Skipped entirely when no user info is cached.
        if (localUserInfoModel != null)
            UserRepository.getInstance().saveUserInfo(localUserInfoModel, ActivityUtils.getDeviceId(paramContext), 2, paramString, "getui", ActivityUtils.getVersionName(paramContext), new DeviceRegisterCallback(this));
    }

    public void loadReportTypes() {
        UserRepository.getInstance().loadCurrentUser(new ReportTypeCallback(this));
    }
}
