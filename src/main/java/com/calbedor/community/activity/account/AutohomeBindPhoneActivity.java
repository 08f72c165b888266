/*
 * Binds a phone number to the user passed in the "autohome_user" extra. The user types a number,
 * requests a code through BindPhonePresenter, enters the code and taps the toolbar's complete
 * text. The presenter reports back through showCountdown, resetVerifyButton, onCodeSent and
 * onBindResult. On success, a BindPhoneSuccessEvent carrying the user is posted to EventBus and
 * the screen finishes.
 */
package com.calbedor.community.activity.account;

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
import com.calbedor.community.common.view.LoadingDialog;
import com.calbedor.community.model.model.AutohomeUserModel;
import com.calbedor.community.model.model.eventmodel.BindPhoneSuccessEvent;
import com.calbedor.community.presenter.account.BindPhonePresenter;
import com.calbedor.community.presenter.account.BindPhoneView;

import de.greenrobot.event.EventBus;

import java.util.regex.Pattern;

public class AutohomeBindPhoneActivity extends ToolBarActivity implements View.OnClickListener, BindPhoneView {
    TextView verifyCodeButton;
    ColorStateList defaultTextColors;

    private AutohomeUserModel user;
    private EditText phoneNumEdit;
    private EditText verifyCodeEdit;
    private ImageView clearPhoneButton;

    BindPhonePresenter presenter;
    /**
     * Shared by the code request and the bind call. onClick replaces it for each code request, and
     * enableTranslucentStatus reuses it if one exists.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.activity_blind_phone);
        setTitle(R.string.title_bind_phone);

        // getSerializableExtra returns null when the extra is missing, and the value is passed to
        // the presenter as is.
        user = (AutohomeUserModel) getIntent().getSerializableExtra("autohome_user");

        presenter = new BindPhonePresenter(this, this);

        initViews2();
    }

    private void initViews2() {
        phoneNumEdit = (EditText) findViewById(R.id.account_login_phone_num);
        verifyCodeEdit = (EditText) findViewById(R.id.account_login_verification_code);
        clearPhoneButton = (ImageView) findViewById(R.id.account_login_phone_num_clean);
        verifyCodeButton = (TextView) findViewById(R.id.account_login_verification_code_get);
        clearPhoneButton.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        // Read before initContentLayout greys the button, so resetVerifyButton can restore the
        // original colours.
        defaultTextColors = verifyCodeButton.getTextColors();
        initContentLayout();

        getToolBar().addRightText(R.string.complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableTranslucentStatus();
            }
        });
    }

    /**
     * Starts the code button disabled and grey, then lets a BindPhoneWatcher built with this
     * activity follow the phone field.
     */
    public void initContentLayout() {
        verifyCodeButton.setEnabled(false);
        verifyCodeButton.setTextColor(getResources().getColor(R.color.c_9_cccccc));
        verifyCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_get_verification_code_disable_bg));
        phoneNumEdit.addTextChangedListener(new BindPhoneWatcher(this));
    }

    @Override
    public boolean isSlidingBackEnabled() {
        return true;
    }

    /**
     * Checks phone, code, request started and code received, in that order, with a toast at the
     * first failure. Otherwise it sends the trimmed phone and code with the user, and onBindResult
     * closes the dialog.
     */
    public void enableTranslucentStatus() {
        if (TextUtils.isEmpty(phoneNumEdit.getText().toString().trim())) {
            showToast(getString(R.string.please_input_phone));
        } else if (TextUtils.isEmpty(verifyCodeEdit.getText().toString())) {
            showToast(getString(R.string.please_input_verifycode));
        } else if (!presenter.isRequesting()) {
            showToast(getString(R.string.please_get_verifycode));
        } else if (!presenter.isCodeReceived()) {
            showToast(getString(R.string.please_wait_verifycode));
        } else {
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.showLoadingDialog(this, "");
            }
            // show is called even on a reused dialog, since that dialog may already have been
            // dismissed after the code request.
            loadingDialog.show();
            presenter.bindPhone(getApplicationContext(), phoneNumEdit.getText().toString().trim(), verifyCodeEdit.getText().toString().trim(), user);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_login_phone_num_clean:
                phoneNumEdit.setText("");
                break;
            case R.id.account_login_verification_code_get:
                // Requires exactly eleven digits on the untrimmed text. For example, 13800138000
                // passes, but the same number with a trailing space gets the format toast.
                if (TextUtils.isEmpty(phoneNumEdit.getText().toString())) {
                    showToast(getString(R.string.phone_number_can_not_empty));
                } else if (!Pattern.matches("^\\d{11}$", phoneNumEdit.getText().toString())) {
                    showToast(getString(R.string.phone_number_format_error));
                } else {
                    // A new dialog is created for each request, and the one stored here is what
                    // onCodeSent or resetVerifyButton dismisses.
                    loadingDialog = DialogUtils.showLoadingDialog(this, "");
                    presenter.requestVerifyCode(phoneNumEdit.getText().toString(), user);
                }
                break;
        }
    }


    @Override
    public void showCountdown(String countDownNum) {
        verifyCodeButton.setEnabled(false);
        verifyCodeButton.setText(countDownNum);
        verifyCodeButton.setTextColor(getResources().getColor(R.color.c_9_cccccc));
        verifyCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_get_verification_code_disable_bg));
    }


    @Override
    public void resetVerifyButton() {
        verifyCodeButton.setEnabled(true);
        verifyCodeButton.setText(getString(R.string.verification_code_tip));
        verifyCodeButton.setTextColor(defaultTextColors);
        verifyCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_get_verification_code_bg));
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onCodeSent() {
        verifyCodeEdit.requestFocus();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * On failure, the presenter's message is shown and the screen stays open for another try. On
     * success, the event carries the same user object read from the intent, and then the activity
     * finishes.
     */
    @Override
    public void onBindResult(boolean isSussess, String msg) {
        if(this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        if(!isSussess){
            showToast(msg);
        }else{
            showToast(getString(R.string.phone_number_bind_success));
            EventBus.getDefault().post(new BindPhoneSuccessEvent(user));
            finish();
        }

    }

    /**
     * Destroys the presenter and dismisses any dialog still showing before super.onDestroy, so the
     * dialog closes along with the activity.
     */
    @Override
    protected void onDestroy() {
        if(this.presenter != null) {
            this.presenter.destroy();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
