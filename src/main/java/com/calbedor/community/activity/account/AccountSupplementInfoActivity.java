/*
 * Screen where a user completes a profile: nickname, gender and avatar, plus, unless the login
 * type is 1001, a phone number confirmed with a verification code. ButterKnife binds the views,
 * and two presenters, SupplementInfoPresenter and BindMobileCodePresenter, are each given this
 * activity. Callbacks such as setNickName, setGender, setAvatarUrl, setBindPhoneVisible,
 * setCodeButtonText, resetCodeButton and onCodeSent update the form and the code button. Avatar
 * choice goes from PhotoChooser to AccountAvatarCropperActivity and back through onActivityResult.
 * enableTranslucentStatus checks every field and the code state before handing the data to
 * SupplementInfoPresenter.
 */
package com.calbedor.community.activity.account;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.common.utils.CircleTransformation;
import com.calbedor.community.common.utils.DialogUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.LoadingDialog;
import com.calbedor.community.contract.UserFollowView;
import com.calbedor.community.model.model.BindMobileCodeModel;
import com.calbedor.community.presenter.account.SupplementInfoPresenter;
import com.calbedor.community.presenter.account.SupplementInfoView;
import com.calbedor.community.presenter.profile.BindMobileCodePresenter;
import com.calbedor.community.view.PhotoChooser;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.regex.Pattern;

public class AccountSupplementInfoActivity extends ToolBarActivity implements SupplementInfoView, UserFollowView {
    @Bind(R.id.account_supplement_info_nick_name)
    EditText mEdit_Name;
    @Bind(R.id.account_login_phone_num)
    EditText mPhoneNum;
    @Bind(R.id.account_login_verification_code)
    EditText mPhoneVertify;
    @Bind(R.id.account_supplement_info_avatar)
    ImageView mIV_Avatar;
    @Bind(R.id.account_supplement_info_sex)
    RadioGroup mRG_Gender;
    @Bind(R.id.account_supplement_info_btn)
    Button mBtn_Submit;
    @Bind(R.id.account_login_verification_code_get)
    TextView mBtnVertifyCode;
    @Bind(R.id.account_register_protocol)
    TextView mTv_Protocol;
    @Bind(R.id.bind_phone_layout)
    RelativeLayout mBindPhoneLayout;
    @Bind(R.id.clickupdate)
    TextView mClickUpdate;

    /**
     * Network URL of the current avatar, overwritten by every showAvatar call. Submission stops
     * with a toast while it is empty.
     */
    String avatarUrl;
    /**
     * Read from the "Login_type" extra. The value 1001 skips all phone checks and uses submitInfo;
     * any other value requires a bound phone and uses submitInfoWithPhone.
     */
    int loginType;
    /**
     * Copy of loginType that is sent with submitInfoWithPhone. It stays 0 when loginType is 1001,
     * the one case where it is not sent.
     */
    int sourceType;
    SupplementInfoPresenter presenter;
    BindMobileCodePresenter codePresenter;
    ColorStateList defaultTextColors;
    LoadingDialog loadingDialog;
    /**
     * Token stored by onCodeSent. Submission parses it with Integer.parseInt, so it must be a
     * decimal integer or that call throws NumberFormatException.
     */
    String captchaId;

    /**
     * Eleven URLs, one of which initView picks at random as the starting avatar. Each contains
     * _w80, which showAvatar swaps for _w150 before loading.
     */
    private final String[] defaultAvatars = {
            "http://img.example/g19/M12/F7/7F/wKjBxFe_5UKAC9iBAAAhR4f-gxc767_w80.jpg",
            "http://img.example/g9/M09/11/26/wKjBzle_5ZaALw1CAAAjlWtpIiQ872_w80.jpg",
            "http://img.example/g9/M06/1B/5A/wKgH31e_5a2AX_I7AAAkneBTtko095_w80.jpg",
            "http://img.example/g20/M09/F7/69/wKjBw1e_5cWAeguEAAAhwwHu8OU602_w80.jpg",
            "http://img.example/g7/M08/17/B8/wKgHzle_5eCANLGsAAAmgM5X8bU824_w80.jpg",
            "http://img.example/g7/M07/17/48/wKjB0Fe_5faAQsUpAAAjb_YxIhw789_w80.jpg",
            "http://img.example/g17/M02/11/88/wKjBxle_5kGAPOj3AAAUZf9AF2I980_w80.jpg",
            "http://img.example/g18/M0E/17/49/wKgH6Fe_5lKAfrBwAAAeb2Jp3p0490_w80.jpg",
            "http://img.example/g22/M09/F9/29/wKgFVle_5mSABjRJAAAbwlGTztw189_w80.jpg",
            "http://img.example/g16/M10/17/B7/wKgH5le_5nuAKS1rAAAflMF8whk858_w80.jpg",
            "http://img.example/g16/M0F/17/CD/wKgH11e_5o-AAaW6AAAaIi0m6BA375_w80.jpg"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setEventBusEnabled(true);
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.activity_account_supplement_info);

        // The extra must be present and hold an Integer; a missing extra unboxes null and throws
        // here.
        loginType = (Integer) getIntent().getSerializableExtra("Login_type");
        if (loginType != 1001) {
            sourceType = (Integer) getIntent().getSerializableExtra("Login_type");
        }

        presenter = new SupplementInfoPresenter(this, this);
        codePresenter = new BindMobileCodePresenter(this, this);
        addPresenter(presenter);
        addPresenter(codePresenter);

        // Must run after setContentViewById, because it looks the ids up in the inflated layout,
        // and before initView, which reads the bound fields.
        ButterKnife.bind(this);
        setTitle(R.string.supplement_info);
        initView();
    }

    /**
     * Greys the code button, turns characters 6 to 11 of the protocol text into a clickable blue
     * link, and shows a random default avatar.
     */
    private void initView() {
        // Captured before initVerifyCodeButton greys the button, so resetCodeButton can restore
        // the original colours.
        defaultTextColors = mBtnVertifyCode.getTextColors();
        initVerifyCodeButton();

        mTv_Protocol.setMovementMethod(LinkMovementMethod.getInstance());// 必须加上这个，不然点击没反应
        ProtocolLinkSpan span1 = new ProtocolLinkSpan(this);
        SpannableString spannableString = new SpannableString(mTv_Protocol.getText());
        // The range 6 to 12 covers the six characters at indices 6 through 11, so the protocol
        // text must be at least 12 characters or setSpan throws. The link span is inclusive at
        // both ends, while the colour span is exclusive at both ends.
        spannableString.setSpan(span1, 6, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        int blue = this.getResources().getColor(R.color.c_1_2f91fc);
        spannableString.setSpan(new ForegroundColorSpan(blue), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv_Protocol.setText(spannableString);

        //随机使用一张头像
        int index = (int) (Math.random() * defaultAvatars.length);
        // Math.random() is below 1, so index runs from 0 to 10; for example 0.95 × 11 = 10.45
        // truncates to 10. This also fills avatarUrl, so a fresh screen never fails the avatar
        // check.
        setAvatarUrl(defaultAvatars[index]);
    }

    /**
     * The submit button routes to enableTranslucentStatus, and both the avatar image and the
     * clickupdate text open the photo menu.
     */
    @OnClick({ R.id.account_supplement_info_nick_name_clean, R.id.account_login_phone_num_clean,
            R.id.account_supplement_info_avatar, R.id.account_supplement_info_btn,
            R.id.account_login_verification_code_get, R.id.clickupdate })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.account_supplement_info_nick_name_clean:
            mEdit_Name.setText("");
            break;
        case R.id.account_login_phone_num_clean:
            mPhoneNum.setText("");
            break;
        case R.id.account_supplement_info_avatar:
            chooseAvatar();
            break;
        case R.id.account_supplement_info_btn:
            enableTranslucentStatus();
            break;
        case R.id.account_login_verification_code_get:
            // A code is requested only for exactly eleven digits. For example, the ten-digit
            // 1380013800 gets the format toast, and so does any text with a space or a plus sign.
            if (TextUtils.isEmpty(mPhoneNum.getText().toString())) {
                showToast("手机号码不能为空");
            } else if (!Pattern.matches("^\\d{11}$", mPhoneNum.getText().toString())) {
                showToast("手机号码格式不正确");
            } else {
                // The code request, and the dialog that its answer dismisses, go out only when the
                // presenter holds a non-empty token.
                if (!TextUtils.isEmpty(presenter.getToken())) {
                    // The dialog is kept in a field so that onCodeSent or resetCodeButton can
                    // dismiss it when the request answers.
                    loadingDialog = DialogUtils.showLoadingDialog(this, "");
                    codePresenter.requestCodeForMobile(mPhoneNum.getText().toString(), presenter.getToken());
                }
            }
            break;
        case R.id.clickupdate:
            chooseAvatar();
            break;
        }
    }

    private void chooseAvatar() {
        PhotoChooser.showPhotoMenu(AccountSupplementInfoActivity.this, new PhotoSourceClickListener(this));
    }

    /**
     * Starts the code button disabled and grey, then attaches a SupplementPhoneWatcher built with
     * this activity to the phone field. Each call adds another watcher, and initView calls it
     * once.
     */
    public void initVerifyCodeButton() {
        mBtnVertifyCode.setEnabled(false);
        mBtnVertifyCode.setTextColor(getResources().getColor(R.color.c_9_cccccc));
        mBtnVertifyCode.setBackgroundDrawable(
                getResources().getDrawable(R.drawable.textview_get_verification_code_disable_bg));
        mPhoneNum.addTextChangedListener(new SupplementPhoneWatcher(this));
    }

    /**
     * Works in two stages. A photo result under 10001, 10002 or 10003 is passed to
     * AccountAvatarCropperActivity under 1001. The cropper's answer then comes back under 1001
     * with a local path and a network path for showAvatar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 || requestCode == 10003 || requestCode == 10002) {
            String pickedPhotoPath = PhotoChooser.getPickedPhotoPath(this, requestCode, resultCode, data);
            // An empty picked path means the cropper is not opened at all.
            if (!TextUtils.isEmpty(pickedPhotoPath)) {
                Bundle bundle = new Bundle();
                bundle.putString("crop_image_filepath", pickedPhotoPath);

                openPageForResult(AccountAvatarCropperActivity.class, bundle, 1001);
            }
        } else if (requestCode == 1001) {
            //裁剪头像成功，回显头像
            if (data != null) {
                showAvatar(data.getStringExtra("crop_result_image_localpath"),
                        data.getStringExtra("crop_result_image_netpath"));
            }
        }
    }

    /**
     * Only the exact strings 男 and 女 check a button, and each records its own page-view id.
     * Anything else leaves the group as it was, and an unchecked group makes
     * enableTranslucentStatus return without a toast.
     */
    @Override
    public void setGender(String gender) {
        if ("男".equals(gender)) {
            mRG_Gender.check(R.id.account_supplement_info_sex_male);
            trackPageView("1003004");
        } else if ("女".equals(gender)) {
            mRG_Gender.check(R.id.account_supplement_info_sex_female);
            trackPageView("1003005");
        }
    }

    @Override
    public void setNickName(String name) {
        mEdit_Name.setText(name);
    }

    /**
     * Passes no local path, so only the network URL is loaded and stored.
     */
    @Override
    public void setAvatarUrl(String avatar) {
        showAvatar(null, avatar);
    }

    /**
     * Shows the local file if it exists; otherwise it loads netUrl with every _w80 replaced by
     * _w150, so a.../x_w80.jpg becomes a.../x_w150.jpg. Both loads are circle-cropped and use the
     * same placeholder and error image. avatarUrl then takes netUrl in every case, even when the
     * local file was shown or netUrl is empty, and an empty netUrl blocks submission.
     */
    @Override
    public void showAvatar(String localFileUrl, String netUrl) {
        if (!TextUtils.isEmpty(localFileUrl)) {
            File doctorFile = new File(localFileUrl);
            //如果能获取到本地图片，优先使用本地图片显示，否则使用网路图片
            if (doctorFile != null && doctorFile.exists()) {
                Picasso.with(this).load(doctorFile).placeholder(R.drawable.icon_head_portrait_big)
                        .error(R.drawable.icon_head_portrait_big).transform(new CircleTransformation()).into(mIV_Avatar);
            } else if (!TextUtils.isEmpty(netUrl)) {
                Picasso.with(this).load(netUrl.replace("_w80", "_w150"))
                        .placeholder(R.drawable.icon_head_portrait_big).error(R.drawable.icon_head_portrait_big)
                        .transform(new CircleTransformation()).into(mIV_Avatar);
            }
        } else if (!TextUtils.isEmpty(netUrl)) {
            Picasso.with(this).load(netUrl.replace("_w80", "_w150"))
                    .placeholder(R.drawable.icon_head_portrait_big).error(R.drawable.icon_head_portrait_big)
                    .transform(new CircleTransformation()).into(mIV_Avatar);
        }
        this.avatarUrl = netUrl;
    }

    /**
     * false shows the phone layout. true hides it, but only while the layout is enabled; a
     * disabled layout keeps its current visibility.
     */
    @Override
    public void setBindPhoneVisible(boolean visile) {
        if (!visile) {
            mBindPhoneLayout.setVisibility(View.VISIBLE);
        } else {
            if (mBindPhoneLayout.isEnabled()) {
                mBindPhoneLayout.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Records a page view, then checks nickname, gender, avatar and, when loginType is not 1001,
     * the phone and code state, in that order. It stops at the first failure with a toast, except
     * for a missing gender, which returns silently.
     */
    void enableTranslucentStatus() {
        trackPageView("1003001");

        if (TextUtils.isEmpty(mEdit_Name.getText().toString())) {
            ToastUtils.showCustom("昵称不能为空");
        } else if (!Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff_\\ud83d\\udc00-\\ud83d\\udfff_\\u2600-\\u27ff_\\u4e00-\\u9fa5_a-zA-Z0-9_]{2,10}",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(mEdit_Name.getText().toString()).matches()) {
            ToastUtils.showCustom("2-10位以内，不含特殊字符");
        } else {
            String gender;
            if (mRG_Gender.getCheckedRadioButtonId() == R.id.account_supplement_info_sex_male) {
                gender = "男";
            } else if (mRG_Gender.getCheckedRadioButtonId() == R.id.account_supplement_info_sex_female) {
                gender = "女";
            } else {
                return;
            }

            if (TextUtils.isEmpty(avatarUrl)) {
                ToastUtils.showCustom("请选择头像");
            } else {
                if (loginType != 1001) {
                    if (TextUtils.isEmpty(mPhoneNum.getText().toString().trim())) {
                        ToastUtils.showCustom("请输入手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(mPhoneVertify.getText().toString())) {
                        ToastUtils.showCustom("请输入验证码");
                        return;
                    }
                    // The code presenter must report isRequesting and hold a non-null bind result.
                    // That result's mobile_number must equal the untrimmed phone text, so editing
                    // the number after requesting a code, or adding a trailing space, blocks
                    // submission.
                    if (!codePresenter.isRequesting()) {
                        ToastUtils.showCustom("请先获取验证码");
                        return;
                    }
                    BindMobileCodeModel bindResult = codePresenter.getBindResult();
                    if (bindResult == null) {
                        ToastUtils.showCustom("请等验证码获取完成");
                        return;
                    }
                    if (bindResult != null && !bindResult.mobile_number
                            .equals(mPhoneNum.getText().toString())) {
                        ToastUtils.showCustom("获取验证码手机号与当前手机号不一致");
                        return;
                    }
                    // captchaId is filled only by onCodeSent with a non-empty token.
                    if (TextUtils.isEmpty(captchaId)) {
                        ToastUtils.showCustom("获取验证码失败，请重新获取");
                        return;
                    }
                }

                // Only this branch skips the phone data. The other branch needs captchaId to be a
                // decimal integer for Integer.parseInt.
                if (loginType == 1001) {
                    presenter.submitInfo(mEdit_Name.getText().toString().trim(), gender, avatarUrl);
                } else {
                    presenter.submitInfoWithPhone(mEdit_Name.getText().toString().trim(), gender, avatarUrl,
                            mPhoneNum.getText().toString().trim(),
                            mPhoneVertify.getText().toString().trim(),
                            Integer.parseInt(captchaId), sourceType);
                }
            }
        }
    }

    /**
     * Shows the countdown text on the button in the same disabled, grey style as
     * initVerifyCodeButton.
     */
    @Override
    public void setCodeButtonText(String countDownNum) {
        mBtnVertifyCode.setEnabled(false);
        mBtnVertifyCode.setText(countDownNum);
        mBtnVertifyCode.setTextColor(getResources().getColor(R.color.c_9_cccccc));
        mBtnVertifyCode
                .setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_get_verification_code_disable_bg));
    }

    /**
     * Restores the enabled look using the colours saved in initView, and closes any loading dialog
     * left over from the request made in onClick.
     */
    @Override
    public void resetCodeButton() {
        mBtnVertifyCode.setEnabled(true);
        mBtnVertifyCode.setText("获取验证码");
        mBtnVertifyCode.setTextColor(defaultTextColors);
        mBtnVertifyCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_get_verification_code_bg));
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Moves focus to the code field and closes the dialog. An empty token leaves captchaId
     * unchanged, so a token from an earlier send remains the one submitted.
     */
    @Override
    public void onCodeSent(String verifyToken) {
        mPhoneVertify.requestFocus();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (!TextUtils.isEmpty(verifyToken)) {
            captchaId = verifyToken;
        }
    }
}
