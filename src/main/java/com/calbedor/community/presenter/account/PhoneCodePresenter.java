/*
 * Drives the SMS verification-code flow for a phone-number screen. sendCode checks the number,
 * shows a loading dialog and asks UserApi for a code, with this presenter as the callback. On
 * success a PhoneCodeTimer counts down, updating the view and the counting flag, and the returned
 * code is filled into the view. On failure the flags are reset and the verify button is enabled
 * again. onDestroy stops the timer and closes the dialog.
 */
package com.calbedor.community.presenter.account;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.calbedor.community.api.UserApi;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.DialogUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.LoadingDialog;
import com.calbedor.community.model.model.MobileValidCodeModel;

import java.util.regex.Pattern;

public class PhoneCodePresenter extends BaseComponent implements ResultCallback<NetModel<MobileValidCodeModel>> {
    Context context;
    PhoneCodeView view;

    private LoadingDialog loadingDialog;
    CountDownTimer timer;
    boolean counting = false;
    private boolean requesting = false;
    private boolean finished = false;

    private static int remainingSeconds = 0;
    private static int COUNTDOWN_SECONDS = 60;

    MobileValidCodeModel validCode;

    public PhoneCodePresenter(Context context, PhoneCodeView view) {
        this.view = view;
        remainingSeconds = COUNTDOWN_SECONDS;
        finished = false;

        this.context = context;
    }

    /**
     * 请求发送验证码
     */
    public void sendCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            view.showToast("手机号码不能为空");
            return;
        }
        // Accepts exactly 11 digits: a 1, then 3, 5, 7 or 8, then any nine digits. For example,
        // 13812345678 matches, while 12812345678 or a 10-digit number is rejected with the format
        // toast.
        final String phoneRegex = "^1(3[0-9]|5[0-9]|8[0-9]|7[0-9])\\d{8}$";
        if (!Pattern.matches(phoneRegex, mobile)) {
            view.showToast("手机号码格式不正确");
            return;
        }

        // requesting is set before the call and is cleared only in onFailure, so isRequesting
        // reads true from here on unless the request fails.
        requesting = true;
        finished = false;

        loadingDialog = DialogUtils.showLoadingDialog(context, "处理中...");
        // The button text is reset before the request goes out; the timer overwrites it once a
        // code arrives.
        view.showCountdown("获取验证码");

        // This presenter is the callback, so the reply lands in onSuccess or onFailure below.
        UserApi.getInstance().requestMobileValidCode(mobile, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (timer != null) {
            timer.cancel();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        finished = true;
    }

    /**
     * 获取最后一次请求的验证码信息
     */
    public MobileValidCodeModel getValidCode() {
        return validCode;
    }

    @Override
    public void onSuccess(NetModel<MobileValidCodeModel> model) {
        // A new timer is built for each successful reply: 60 000 ms in total, with a tick every
        // 1000 ms. It holds this presenter so it can write counting and reach the view.
        timer = new PhoneCodeTimer(this, 60 * 1000, 1000);

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        timer.start();

        validCode = model.getResult();

        // A null result leaves the input untouched but still starts the countdown.
        if (validCode != null) {
            view.fillVerifyCode(validCode.getCode());
        }
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        ToastUtils.showCustom(e.getMessage());

        // Clearing validCode makes getValidCode return null after a failure, and enabling the
        // button lets the user retry at once.
        finished = true;
        validCode = null;
        requesting = false;
        counting = false;
        view.enableVerifyButton();
    }

    public boolean isRequesting() {
        return requesting;
    }

    public boolean isCountingDown() {
        return counting;
    }
}
