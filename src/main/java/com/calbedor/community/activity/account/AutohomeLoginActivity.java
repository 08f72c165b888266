/*
 * Drives a username and password login screen that can also ask for an image verification code,
 * handing input checks, the network login and code fetching to LoginPresenter and getting results
 * back through the AutohomeLoginView callbacks. The code field is shown only after the presenter
 * reports a code image or a code error. Only while that field is visible does the login button
 * treat the code as required. On success the user model is either posted on EventBus or passed to
 * the phone-binding screen, and the activity finishes in both cases.
 */
package com.calbedor.community.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.model.model.AutohomeUserModel;
import com.calbedor.community.model.model.eventmodel.AutohomeLoginEvent;
import com.calbedor.community.presenter.account.AutohomeLoginView;
import com.calbedor.community.presenter.account.LoginPresenter;

import de.greenrobot.event.EventBus;

/**
 * 账号登录
 */
public class AutohomeLoginActivity extends ToolBarActivity implements View.OnClickListener,
        AutohomeLoginView {
    private EditText usernameEdit;
    private EditText passwordEdit;
    private View usernameDeleteBtn;
    private View passwordDeleteBtn;
    private View loginBtn;
    private View vcodeLayout;
    private EditText vcodeEdit;
    private View vcodeDeleteBtn;
    private View vcodeUpdateBtn;
    private ImageView vcodeImage;
    /**
     * Built in onCreate with this activity passed as both constructor arguments, and destroyed in
     * onDestroy.
     */
    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.activity_autohome_login);
        presenter = new LoginPresenter(this, this);
        setupToolbar();
        // findViews has to run before setClickListeners, because that method calls
        // setOnClickListener on the fields filled here.
        findViews();
        setClickListeners();
    }

    @Override
    public boolean isSlidingBackEnabled() {
        return true;
    }

    private void setupToolbar() {
        setTitle(R.string.autohome_login);
        // The toolbar's left view is given LoginBackClickListener, which hides the soft keyboard
        // and then finishes this activity.
        getToolBar().getLeftView().setOnClickListener(new LoginBackClickListener(this));
    }

    private void findViews() {
        usernameEdit = (EditText) findViewById(R.id.username);
        passwordEdit = (EditText) findViewById(R.id.user_password);
        usernameDeleteBtn = findViewById(R.id.username_delete);
        passwordDeleteBtn = findViewById(R.id.user_password_delete);
        loginBtn = findViewById(R.id.login_btn);
        vcodeLayout = findViewById(R.id.vcodelayout);
        vcodeEdit = (EditText) findViewById(R.id.vcode_edit);
        vcodeDeleteBtn = findViewById(R.id.vcode_delete);
        vcodeUpdateBtn = findViewById(R.id.vcode_update);
        vcodeImage = (ImageView) findViewById(R.id.vcode_img);
    }

    private void setClickListeners() {
        usernameDeleteBtn.setOnClickListener(this);
        passwordDeleteBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        vcodeDeleteBtn.setOnClickListener(this);
        vcodeUpdateBtn.setOnClickListener(this);
        vcodeImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.username_delete:
                usernameEdit.setText("");
                break;
            case R.id.user_password_delete:
                passwordEdit.setText("");
                break;
            case R.id.vcode_delete:
                vcodeEdit.setText("");
                break;
            case R.id.vcode_update:
                // The refresh button passes 1 and a tap on the code image passes 2, so the
                // presenter can tell the two sources apart.
                presenter.refreshVcode(1);
                break;
            case R.id.vcode_img:
                presenter.refreshVcode(2);
                break;
            case R.id.login_btn:
                String username = usernameEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                String vcode = vcodeEdit.getText().toString();
                // The code only counts as required while its layout is shown. Until showVcodeImage
                // or showVcodeError runs, the layout keeps the visibility set in the layout file.
                boolean isVcodeVisible = vcodeLayout.getVisibility() == View.VISIBLE;
                // login is sent only when checkInput accepts the input. Otherwise the click has no
                // further effect here.
                if (presenter.checkInput(username, password, vcode, isVcodeVisible)) {
                    presenter.login(username, password, vcode);
                }
                break;
        }
    }

    @Override
    public void onLoginSuccess(AutohomeUserModel autohomeUserModel) {
        showToast("登录成功");
        // A user with a bound phone is announced through an AutohomeLoginEvent. Any other user is
        // sent to AutohomeBindPhoneActivity, with the model attached under the "autohome_user"
        // extra.
        if (presenter.isPhoneBound(autohomeUserModel)) {
            EventBus.getDefault().post(new AutohomeLoginEvent(
                    autohomeUserModel));
        } else {
            Intent intent = new Intent(this, AutohomeBindPhoneActivity.class);
            intent.putExtra("autohome_user", autohomeUserModel);
            startActivity(intent);
        }
        // finish runs on both branches, so when the bind-phone screen is started, this screen is
        // removed from the back stack.
        finish();
    }

    @Override
    public void onLoginError(String msg) {
        showToast(msg);
        // After a failed login a new code is fetched, with the same argument the refresh button
        // uses.
        presenter.refreshVcode(1);
    }

    @Override
    public void showVcodeImage(Bitmap bitmap, int vcodeId) {
        // The image takes the refresh button's place, so a further tap on the image asks for
        // another code. The vcodeId argument is not read here.
        vcodeImage.setImageBitmap(bitmap);
        vcodeLayout.setVisibility(View.VISIBLE);
        vcodeImage.setVisibility(View.VISIBLE);
        vcodeUpdateBtn.setVisibility(View.GONE);
    }

    @Override
    public void showVcodeError(String msg, int vcodeId) {
        showToast(msg);
        // The layout is still made visible, but the refresh button replaces the image, so the user
        // can retry through refreshVcode(1).
        vcodeLayout.setVisibility(View.VISIBLE);
        vcodeImage.setVisibility(View.GONE);
        vcodeUpdateBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down while the activity is still intact, before super.onDestroy
        // runs.
        presenter.destroy();
        super.onDestroy();
    }
}
