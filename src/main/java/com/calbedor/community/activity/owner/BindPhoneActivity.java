/*
 * Binds a phone number to the account in two steps. First, tapping the get-code view checks that
 * the number is exactly 11 digits, opens a loading dialog and calls
 * BindMobileCodePresenter.requestCode. Then the toolbar's complete action runs submitBindPhone,
 * which checks both fields against the presenter's stored bind result. If they match, it sends the
 * trimmed number, generater_id and trimmed code through a new ReportPresenter. The view callbacks
 * setCodeButtonText, resetCodeButton, onCodeSent, onPhoneBound and onBindResult update the button,
 * close the dialog and finish with RESULT_OK on success.
 */
package com.calbedor.community.activity.owner;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.common.utils.DialogUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.LoadingDialog;
import com.calbedor.community.data.mine.MyCommonView;
import com.calbedor.community.contract.UserFollowView;
import com.calbedor.community.model.model.BindMobileCodeModel;
import com.calbedor.community.presenter.profile.BindMobileCodePresenter;
import com.calbedor.community.presenter.profile.ReportPresenter;

import java.util.regex.Pattern;

public  class BindPhoneActivity extends ToolBarActivity implements View.OnClickListener, MyCommonView, UserFollowView {

    private EditText phoneEdit;
    private EditText codeEdit;
    private ImageView clearPhoneButton;
    TextView getCodeView;
    BindMobileCodePresenter presenter;
    /**
     * Created in onClick when a code request starts, and shown again by submitBindPhone. The
     * callbacks below check it for null before dismissing it.
     */
    private LoadingDialog loadingDialog;
    ColorStateList defaultTextColors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewById(R.layout.activity_blind_phone);
        setTitle("手机绑定");
        initViews6();
    }

    private void initViews6() {
        presenter = new BindMobileCodePresenter(this,this);
        addPresenter(presenter);

        phoneEdit=(EditText) findViewById(R.id.account_login_phone_num);
        codeEdit=(EditText) findViewById(R.id.account_login_verification_code);
        clearPhoneButton =(ImageView)findViewById(R.id.account_login_phone_num_clean);
        getCodeView = (TextView) findViewById(R.id.account_login_verification_code_get);

        clearPhoneButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);

        // Read the default colours before initGetCodeButton greys the button, so resetCodeButton
        // can restore them exactly.
        defaultTextColors = getCodeView.getTextColors();
        initGetCodeButton();

        getToolBar().addRightText(R.string.complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBindPhone();
            }
        });
    }



    @Override
    public boolean isSlidingBackEnabled() {
        return true;
    }


    /**
     * The checks run in a fixed order and stop at the first failure with a toast. They are: phone
     * empty after trimming, code empty, presenter not in its requesting state, no bind result yet,
     * and a number that differs from the one the code was requested for.
     */
    public void submitBindPhone() {
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            ToastUtils.showCustom("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(codeEdit.getText().toString())) {
            ToastUtils.showCustom("请输入验证码");
            return;
        }

        if (!presenter.isRequesting()) {
            ToastUtils.showCustom("请先获取验证码");
            return;
        }

        BindMobileCodeModel bindCodeModel = presenter.getBindResult();

        if (bindCodeModel == null) {
            ToastUtils.showCustom("请等验证码获取完成");
            return;
        }

        // The comparison uses the untrimmed field text, so " 12345678901" with a leading space
        // does not match "12345678901", even though the report would send the trimmed value.
        if (bindCodeModel != null && !bindCodeModel.mobile_number.equals(phoneEdit.getText().toString())) {
            ToastUtils.showCustom("获取验证码手机号与当前手机号不一致");
            return;
        }

        loadingDialog.show();

        // This local shadows the presenter field, which keeps the code-request state that the
        // checks above read.
        ReportPresenter presenter = new ReportPresenter(this, this);

        presenter.report(phoneEdit.getText().toString().trim(), bindCodeModel.generater_id, codeEdit.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.account_login_phone_num_clean:
                phoneEdit.setText("");
                break;
            case R.id.account_login_verification_code_get:
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    showToast("手机号码不能为空");
                } else if (Pattern.matches("^\\d{11}$", phoneEdit.getText().toString())) {
                    // The dialog is created here, which is what lets submitBindPhone show it
                    // later.
                    loadingDialog = DialogUtils.showLoadingDialog(this, "");
                    presenter.requestCode(phoneEdit.getText().toString());
                } else {
                    showToast("手机号码格式不正确");
                }
                break;
        }
    }


    /**
     * Leaves the button disabled and greyed, then attaches a PhoneNumberTextWatcher built with
     * this activity to the phone field.
     */
    public void initGetCodeButton() {
        //button-text status disabled
        getCodeView.setEnabled(false);
        getCodeView.setTextColor(getResources().getColor(R.color.c_9_cccccc));
        getCodeView.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_get_verification_code_disable_bg));

        phoneEdit.addTextChangedListener(new PhoneNumberTextWatcher(this));
    }


    @Override
    public void setCodeButtonText(String text) {
        getCodeView.setEnabled(false);
        getCodeView.setText(text);
        getCodeView.setTextColor(getResources().getColor(R.color.c_9_cccccc));
        getCodeView.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_get_verification_code_disable_bg));
    }

    @Override
    public void resetCodeButton() {
        getCodeView.setEnabled(true);
        getCodeView.setText("获取验证码");
        getCodeView.setTextColor(defaultTextColors);
        getCodeView.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_get_verification_code_bg));

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onCodeSent(String error) {
        codeEdit.requestFocus();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPhoneBound() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBindResult(boolean success, String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (!success) {
            ToastUtils.showCustom(msg);
        } else {
            ToastUtils.showCustom("成功绑定手机号");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

}
