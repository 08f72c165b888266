/*
 * Turns set-top, delete and share taps on a dynamic into requests. Set-top and delete go ahead
 * only when checkLoginOrRedirect returns true. They then read the user's ticket from UserSession
 * and call DynamicDomain with an inner callback that keeps the request's own arguments. The
 * callbacks report success to the DynamicActionView, and a delete success is also posted on the
 * default EventBus; failures only show a toast. Sharing is handed straight to one ShareDialogView,
 * which also receives every onActivityResult after the base component has handled it.
 */
package com.calbedor.community.presenter.dynamic.atom;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.interfaces.DynamicActionCallback;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.contract.dynamic.DynamicActionView;
import com.calbedor.community.contract.dynamic.DynamicMoreCallback;
import com.calbedor.community.model.model.eventmodel.Event_OnDynamicDeleteComplete;
import com.calbedor.community.view.ShareDialogView;
import com.calbedor.community.view.ShareEntity;

import de.greenrobot.event.EventBus;

/**
 * Presenter for set-top, delete and share actions on a dynamic. Results go back to the
 * DynamicActionView.
 */
public class DynamicActionPresenter extends BaseComponent implements DynamicMoreCallback {

    private DynamicActionView view;
    private ShareDialogView shareDialog;

    public DynamicActionPresenter(BaseActivity activity, DynamicActionView view) {
        this.view = view;
        // activity is not declared in this class, so this sets the field inherited from
        // BaseComponent.
        this.activity = activity;

        // The share dialog is created once per presenter, so share results must be passed to it in
        // onActivityResult.
        shareDialog = new ShareDialogView(activity);
    }


    /**
     * 置顶/取消置顶
     * @param featured true-置顶;false-取消置顶
     */
    @Override
    public void performAction(int id, long dynamId, boolean featured) {
        Context c = ResourceUtils.getContext();

        if (UserSession.getInstance().checkLoginOrRedirect(c)) {

            String uc_ticket = UserSession.getInstance().loadUserInfo().getUc_ticket();
            // The action string is "add" when featured is true and "del" otherwise; id and dynamId
            // are passed through unchanged.
            DynamicDomain.getInstance().setTopDynamic(id, dynamId, featured ? "add" : "del", uc_ticket, new SetTopCallback(featured));

        }

    }


    /**
     * 删除贴
     */
    @Override
    public void deleteDynamic(long tid) {
        Context c = ResourceUtils.getContext();

        if (UserSession.getInstance().checkLoginOrRedirect(c)) {

            String uc_ticket = UserSession.getInstance().loadUserInfo().getUc_ticket();

            // tid is kept in the callback so that the success event can name the deleted dynamic.
            DynamicDomain.getInstance().deleteDynamic(tid, uc_ticket, new DeleteCallback(tid));
        }
    }

    @Override
    public void share(DynamicActionCallback dynamicActionCallback, View anchor, ShareEntity shareEntity) {
        shareDialog.showShareDialog(dynamicActionCallback, anchor, shareEntity);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        shareDialog.onActivityResult(requestCode, resultCode, data);

    }


    class DeleteCallback implements ResultCallback<Object> { // 删除

        private long tid;

        public DeleteCallback(long tid) {
            this.tid = tid;
        }

        @Override
        public void onSuccess(Object o) {
            // The event is posted before the view is told, and it carries the tid of the removed
            // dynamic for any other subscriber.
            EventBus.getDefault().post(new Event_OnDynamicDeleteComplete(tid));
            view.onDeleteSuccess();
        }

        @Override
        public void onFailure(Exception e) {
            // A failure never reaches the view: only the exception message is shown as a toast, so
            // the view keeps its current state.
            ToastUtils.showCustom(e.getMessage());
        }

    }


    /**
     * The view receives the requested top state, because the response object is not read.
     */
    class SetTopCallback implements ResultCallback<Object> { // 置顶

        boolean top;

        public SetTopCallback(boolean featured) {
            this.top = featured;
        }

        @Override
        public void onSuccess(Object o) {
            view.onTopChanged(top);
        }

        @Override
        public void onFailure(Exception e) {
            ToastUtils.showCustom(e.getMessage());
        }

    }
}
