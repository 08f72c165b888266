/*
 * Sends a bind code request and, once the server answers, keeps the returned code model and starts
 * a 60-second BindPhoneTimer with one-second ticks; bindPhone then sends the number and code with
 * that model's ValidCodeType and a BindResultCallback. The timer and BindResultCallback read and
 * write this presenter's package-private fields (counting, view, destroyed) directly. After
 * destroy, code results are dropped and the timer is cancelled.
 */
package com.calbedor.community.presenter.account;

import android.content.Context;
import android.os.CountDownTimer;

import com.calbedor.community.api.UserApi;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.AutohomeUserModel;
import com.calbedor.community.model.model.BindMobileCodeModel;

/**
 * Binds a phone number to an account login: a code to the number (60 s before another), then the
 * number with the code.
 */
public class BindPhonePresenter extends BaseComponent implements ResultCallback<NetModel<BindMobileCodeModel>> {
    Context context;
    BindPhoneView view;
    CountDownTimer timer;
    boolean counting = false;
    private boolean requesting = false;
    boolean destroyed = false;
    private BindMobileCodeModel codeModel;

    public BindPhonePresenter(Context context, BindPhoneView view) {
        this.context = context;
        this.view = view;
    }

    public void requestVerifyCode(String mobile, AutohomeUserModel user) {
        requesting = true;
        // Clearing the old model makes isCodeReceived report false until this request's answer
        // arrives.
        codeModel = null;
        UserApi.getInstance().requestBindMobileCode(mobile, user.token, this);
    }

    public void bindPhone(Context context, String mobile, String code, AutohomeUserModel user) {
        // Precondition: a code has been received (isCodeReceived is true), since codeModel is read
        // here without a null check.
        UserApi.getInstance().verifyBindCode(user.userid, mobile, code, codeModel.ValidCodeType, user.token, new BindResultCallback(this));
    }

    public boolean isRequesting() {
        return requesting;
    }

    public boolean isCodeReceived() {
        return codeModel != null;
    }

    public boolean isCountingDown() {
        return counting;
    }

    public void destroy() {
        destroyed = true;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onSuccess(NetModel<BindMobileCodeModel> model) {
        if (destroyed) {
            return;
        }
        codeModel = model.getResult();
        view.onCodeSent();
        // 60 * 1000 ms with 1000 ms ticks gives about sixty countdown texts before onFinish resets
        // the button.
        timer = new BindPhoneTimer(this, 60 * 1000, 1000);
        timer.start();
    }

    @Override
    public void onFailure(Exception e) {
        if (destroyed) {
            return;
        }
        requesting = false;
        ToastUtils.showOrServerError(e.getMessage());
        view.resetVerifyButton();
    }
}
