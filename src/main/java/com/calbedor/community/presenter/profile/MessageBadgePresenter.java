/*
 * Keeps unread-message counts in sync between the server, a serialized copy in preferences and
 * EventBus subscribers. refreshMessageCount fetches the counts for a logged-in user.
 * clearMessageCountRemote zeroes counters in the cached model, stores it, posts it on the default
 * EventBus and can also tell the server. postMessageCount schedules a cached-count task on the
 * calling thread's looper.
 */
package com.calbedor.community.presenter.profile;

import android.content.Context;
import android.os.Handler;

import com.calbedor.community.api.UserRepository;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.common.utils.SerializationUtils;
import com.calbedor.community.data.mine.MessageCountView;
import com.calbedor.community.model.model.MessageCountModel;
import com.calbedor.community.model.model.UserInfoModel;

import java.io.IOException;

import de.greenrobot.event.EventBus;

public class MessageBadgePresenter extends BaseComponent {

    MessageCountView view;

    public MessageBadgePresenter() {
    }

    public MessageBadgePresenter(MessageCountView paramMessageCountView) {
        this.view = paramMessageCountView;
    }

    public void refreshMessageCount(Context paramContext) {
        // Nothing is fetched when logged out or when no user info is cached.
        if (UserSession.getInstance().isLoggedIn()) {
            UserInfoModel localUserInfoModel = UserSession.getInstance().loadUserInfo();
            if (localUserInfoModel != null)
                UserRepository.getInstance().loadMessageCount(localUserInfoModel.getUc_ticket(), new MessageCountCallback(this, paramContext));
        }
    }

    public void clearMessageCount(Context paramContext, int paramInt) {
        // This path always includes the server-side clear.
        clearMessageCountRemote(paramContext, paramInt, true);
    }

    // Type 0 clears every counter; 1, 2 and 3 clear notices, replies and likes.
    public void clearMessageCountRemote(Context paramContext, int paramInt, boolean paramBoolean) {
        try {
            MessageCountModel localMessageCountModel = (MessageCountModel) SerializationUtils.deserializeObject(PreferenceUtils.getMessageCount(paramContext));
            if (localMessageCountModel != null) {
                if (paramInt == 0) {
                    localMessageCountModel.setLike(0);
                    localMessageCountModel.setReply(0);
                    localMessageCountModel.setNotice(0);
                    localMessageCountModel.setFollower(0);
                    // Type 0 stores an empty string rather than the zeroed model.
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
                // Any non-null cached model is posted, so a type outside 0 to 3 re-posts it
                // unchanged.
                EventBus.getDefault().post(localMessageCountModel);
            }
        } catch (IOException localIOException) {
            // A failed read skips the local update and the event, but the server clear below still
            // runs.
            localIOException.printStackTrace();
        }
        // With false, only the local cache and the event change. With true, the server is also
        // asked, provided user info is cached.
        if (paramBoolean) {
            UserInfoModel localUserInfoModel = UserSession.getInstance().loadUserInfo();
            if (localUserInfoModel != null)
                UserRepository.getInstance().clearMessageCount(localUserInfoModel.getUc_ticket(), paramInt, new EmptyBooleanCallback(this));
        }
    }

    public void postMessageCount(Context paramContext) {
        // Posts to the current thread's looper, so the task runs after the current message
        // finishes; the calling thread needs a looper.
        new Handler().post(new LoadCachedMessageCountTask(this, paramContext));
    }
}
