/*
 * Connects the views of the AccountSupplementInfoActivity layout to that activity's fields and
 * attaches its click listeners. bind looks up each id in source, casts it into the matching field,
 * and gives six of the ids a listener built from this binder and the target. unbind clears the
 * fields afterwards.
 */
package com.calbedor.community.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.calbedor.community.R;

public class AccountSupplementInfoActivity$$ViewBinder<T extends AccountSupplementInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView throws if its id is absent from source, and the quoted description
    // goes into the message. So a layout missing any of these twelve ids fails here rather than
    // leaving a null field for the activity to trip over later.
    View view;
    view = finder.findRequiredView(source, R.id.account_supplement_info_nick_name, "field 'mEdit_Name'");
    target.mEdit_Name = finder.castView(view, R.id.account_supplement_info_nick_name, "field 'mEdit_Name'");
    view = finder.findRequiredView(source, R.id.account_login_phone_num, "field 'mPhoneNum'");
    target.mPhoneNum = finder.castView(view, R.id.account_login_phone_num, "field 'mPhoneNum'");
    view = finder.findRequiredView(source, R.id.account_login_verification_code, "field 'mPhoneVertify'");
    target.mPhoneVertify = finder.castView(view, R.id.account_login_verification_code, "field 'mPhoneVertify'");
    // The description names both the field and 'onClick' because this id gets a field and a
    // listener; the same pattern repeats for the submit button, the code button and the
    // clickupdate text.
    view = finder.findRequiredView(source, R.id.account_supplement_info_avatar, "field 'mIV_Avatar' and method 'onClick'");
    target.mIV_Avatar = finder.castView(view, R.id.account_supplement_info_avatar, "field 'mIV_Avatar'");
    view.setOnClickListener(new SupplementInfoFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.account_supplement_info_sex, "field 'mRG_Gender'");
    target.mRG_Gender = finder.castView(view, R.id.account_supplement_info_sex, "field 'mRG_Gender'");
    view = finder.findRequiredView(source, R.id.account_supplement_info_btn, "field 'mBtn_Submit' and method 'onClick'");
    target.mBtn_Submit = finder.castView(view, R.id.account_supplement_info_btn, "field 'mBtn_Submit'");
    view.setOnClickListener(new SupplementInfoSecondClickListener(this, target));
    view = finder.findRequiredView(source, R.id.account_login_verification_code_get, "field 'mBtnVertifyCode' and method 'onClick'");
    target.mBtnVertifyCode = finder.castView(view, R.id.account_login_verification_code_get, "field 'mBtnVertifyCode'");
    view.setOnClickListener(new SupplementInfoClickOne(this, target));
    view = finder.findRequiredView(source, R.id.account_register_protocol, "field 'mTv_Protocol'");
    target.mTv_Protocol = finder.castView(view, R.id.account_register_protocol, "field 'mTv_Protocol'");
    view = finder.findRequiredView(source, R.id.bind_phone_layout, "field 'mBindPhoneLayout'");
    target.mBindPhoneLayout = finder.castView(view, R.id.bind_phone_layout, "field 'mBindPhoneLayout'");
    view = finder.findRequiredView(source, R.id.clickupdate, "field 'mClickUpdate' and method 'onClick'");
    target.mClickUpdate = finder.castView(view, R.id.clickupdate, "field 'mClickUpdate'");
    view.setOnClickListener(new SupplementInfoClickTwo(this, target));
    // The two clear buttons get only a listener. The activity keeps no field for them, so unbind
    // has nothing to clear for these ids.
    view = finder.findRequiredView(source, R.id.account_supplement_info_nick_name_clean, "method 'onClick'");
    view.setOnClickListener(new SupplementInfoClickThree(this, target));
    view = finder.findRequiredView(source, R.id.account_login_phone_num_clean, "method 'onClick'");
    view.setOnClickListener(new SupplementInfoClickFour(this, target));
  }

  /**
   * Clears only the ten view fields. The listeners attached in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mEdit_Name = null;
    target.mPhoneNum = null;
    target.mPhoneVertify = null;
    target.mIV_Avatar = null;
    target.mRG_Gender = null;
    target.mBtn_Submit = null;
    target.mBtnVertifyCode = null;
    target.mTv_Protocol = null;
    target.mBindPhoneLayout = null;
    target.mClickUpdate = null;
  }
}
