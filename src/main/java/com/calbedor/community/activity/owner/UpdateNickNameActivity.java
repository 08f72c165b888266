/*
 * Edits either the nickname or the signature in a single text field, depending on a mode read from
 * the launching intent's "update_userinfo" extra. onCreate reads the mode first, because initViews
 * sets the length cap and rule text from it and initPresenter prefills the field from the stored
 * user info. saveNickname and saveSignature each check the text against a character pattern,
 * refuse text equal to the stored value and send the rest through UserInfoPresenter, whose reply
 * arrives in onUpdateResult.
 */
package com.calbedor.community.activity.owner;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.common.utils.DialogUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.LoadingDialog;
import com.calbedor.community.data.mine.UserInfoView;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.presenter.profile.UserInfoPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateNickNameActivity extends ToolBarActivity implements UserInfoView {

    // 1010 edits the nickname, any other value the signature
    int updateType;

    EditText nicknameEdit;
    private TextView ruleText;

    private LoadingDialog loadingDialog;

    private UserInfoPresenter presenter;
    UserInfoModel userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.activity_update_nickname);
        // Asks for the soft keyboard to be shown whenever the window gets focus, so typing can
        // start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null){
                // Bundle.getInt returns 0 for a missing key, so an intent without this key opens
                // signature mode; an intent with no extras leaves updateType at 0 as well.
                updateType = bundle.getInt("update_userinfo");
                if (updateType == 1010){
                    setTitle("修改昵称");
                } else {
                    setTitle("修改签名");
                }
            }
        }

        // initViews must run before initPresenter, which writes the stored value into
        // nicknameEdit.
        initViews();
        initPresenter();
    }

    protected void initViews() {
        getToolBar().addRightText("保存").setOnClickListener(new NickNameSubmitListener(this));
        nicknameEdit = (EditText) findViewById(R.id.nickname_edt);
        ruleText = (TextView) findViewById(R.id.rule_text);
        if (updateType == 1010) {
            ruleText.setVisibility(View.VISIBLE);
            // The 10-character cap matches the upper bound of the nickname pattern in
            // saveNickname, and the 20 below matches saveSignature's.
            nicknameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        }else {
            nicknameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            ruleText.setVisibility(View.GONE);
        }
        findViewById(R.id.clear_text_img).setOnClickListener(new NickNameClearListener(this));
    }

    private void initPresenter() {
        this.presenter = new UserInfoPresenter(this);
        // Returned directly by the presenter; if it is null the field stays empty and both save
        // methods stop without sending anything.
        userInfo = presenter.getUserInfo();
        if (userInfo != null) {
            if(updateType == 1010){
                nicknameEdit.setText(userInfo.getUname());
                nicknameEdit.setSelection(userInfo.getUname().length());
            }else {
                if (TextUtils.isEmpty(userInfo.getSigniture())){
                    nicknameEdit.setHint("2-20位以内，不含特殊字符");
                }else {
                    nicknameEdit.setText(userInfo.getSigniture());
                    nicknameEdit.setSelection(userInfo.getSigniture().length());
                }
            }


        }
    }

    public void saveNickname(){
        Pattern pattern = null;
        Matcher matcher = null;
        String nickname = nicknameEdit.getText().toString();
        if (!TextUtils.isEmpty(nickname)){
            // The whole text must consist of 2 to 10 characters from the listed ranges, which
            // include letters, digits, the underscore and common CJK ideographs: "ab" passes,
            // while "a" (too short) and "a b" (space not listed) get the length toast.
            pattern = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff_\\ud83d\\udc00-\\ud83d\\udfff_\\u2600-\\u27ff_\\u4e00-\\u9fa5_a-zA-Z0-9_]{2,10}", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            matcher = pattern.matcher(nickname);
            if (!matcher.matches()){
                ToastUtils.showOrServerError("昵称长度为2-10个字符");
                return;
            }

            // With no loaded user info there is nothing to compare against, and the method returns
            // without a message.
            if (userInfo != null){
                if(nickname.equals(userInfo.getUname())){
                    ToastUtils.showCustom("请修改昵称");
                }else{
                    loadingDialog = DialogUtils.showLoadingDialog(this,"昵称修改中");
                    presenter.setNickname(nickname);
                }
            }
        }else {
            ToastUtils.showCustom("昵称不能为空");
        }
    }

    public void saveSignature(){
        Pattern pattern = null;
        Matcher matcher = null;
        String nickname = nicknameEdit.getText().toString();
        // There is no separate empty check here: empty text has zero characters, fails the {2,20}
        // bound and gets the length toast.
        pattern = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff_\\ud83d\\udc00-\\ud83d\\udfff_\\u2600-\\u27ff_\\u4e00-\\u9fa5_a-zA-Z0-9_]{2,20}", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        matcher = pattern.matcher(nickname);
        if (!matcher.matches()){
            ToastUtils.showOrServerError("昵称长度为2-20个字符");
            return;
        }

        if (userInfo != null){
            // An empty stored signature cannot equal valid input, so the text is sent without
            // comparison; otherwise identical text is refused.
            if(!TextUtils.isEmpty(userInfo.getSigniture())){
                if(nickname.equals(userInfo.getSigniture())){
                    ToastUtils.showCustom("请修改签名");
                }else{
                    loadingDialog = DialogUtils.showLoadingDialog(this,"签名修改中");
                    // Field type 1 is the value UpdateUserInfoActivity stores in pickerType for
                    // its signature row.
                    presenter.updateField(1, nickname, "");
                }
            }else {
                loadingDialog = DialogUtils.showLoadingDialog(this,"签名修改中");
                presenter.updateField(1, nickname, "");
            }

        }
    }

    @Override
    public void showUserInfo(UserInfoModel model) {
        userInfo = model;
    }

    @Override
    public void onUpdateResult(boolean success, String msg) {
        if(loadingDialog != null){
            if (loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }
        ToastUtils.showCustom(msg);
        if (success){
            // Only a success closes the screen; on failure the typed text stays for another try.
            finish();
        }
    }

    @Override
    public void onRequestError(String error) {
        ToastUtils.showCustom(error);
    }

    @Override
    public String getPageId() {
        return "4002000";
    }

    @Override
    public boolean requiresLogin() {
        return true;
    }
}
