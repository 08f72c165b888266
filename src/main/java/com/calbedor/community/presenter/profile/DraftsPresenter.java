/*
 * Manages the user's drafts screen. onRestoreState ties the CacheManager to the logged-in user's
 * id, and each onResume shows a loading state and reloads all drafts asynchronously.
 * DraftsLoadRunnable then fills drafts and the view on the UI thread, and deleteDraft removes an
 * entry by position from the cache and the list.
 */
package com.calbedor.community.presenter.profile;

import android.os.Bundle;

import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.interfaces.DynamicActionCallback;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.data.mine.DraftListView;
import com.calbedor.community.manager.drafts.Cache;
import com.calbedor.community.manager.drafts.CacheManager;

import java.util.List;

public class DraftsPresenter extends BaseComponent {

    private CacheManager draftManager = new CacheManager();
    DynamicActionCallback host;
    List<Cache> drafts;
    DraftListView view;

    public DraftsPresenter(DynamicActionCallback paramDynamicActionCallback, DraftListView paramDraftListView) {
        this.host = paramDynamicActionCallback;
        this.view = paramDraftListView;
    }

    @Override
    public void onRestoreState(Bundle paramBundle) {
        super.onRestoreState(paramBundle);
        // The user id is set only when the login check passes; loadUserInfo is then expected to
        // return user info.
        if (UserSession.getInstance().checkLoginOrRedirect(this.host.getBaseActivity()))
            this.draftManager.setUserId(UserSession.getInstance().loadUserInfo().getUid());
    }

    @Override
    public void onResume() {
        super.onResume();
        this.view.showLoadingState();
        this.draftManager.loadAllAsync(new DraftsLoadCallback(this));
    }

    public void deleteDraft(int paramInt) {
        // The position must be valid in the list delivered by the last load, and drafts stays null
        // until the first load arrives.
        Cache localCache = (Cache) this.drafts.get(paramInt);
        if (this.draftManager.deleteCache(localCache)) {
            // The list and the view lose the entry only after the cache delete succeeds, which
            // keeps positions in both aligned; on failure a toast is shown instead.
            this.drafts.remove(paramInt);
            this.view.removeDraft(paramInt);
            return;
        }
        ToastUtils.showCustom("删除失败");
    }

    public void loadDrafts() {
        this.draftManager.setUserId(UserSession.getInstance().loadUserInfo().getUid());
    }

    public void closeHost() {
        this.host.getBaseActivity().finish();
    }
}
