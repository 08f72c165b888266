/*
 * Binds the login screen's views to the activity's fields by resource id and attaches click
 * listeners to the seven views listed in the activity's @OnClick. Each lookup passes a description
 * string that findRequiredView uses when reporting a missing view. Views that need both a field
 * and a listener reuse the local view variable. unbind clears the seven field references.
 */
package com.calbedor.community.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calbedor.community.R;

public class AccountLoginActivity$$ViewBinder<T extends AccountLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The code button gets both a field and a click listener, so the found view is kept in the
    // reused local.
    view = (View) finder.findRequiredView(source, R.id.account_login_verification_code_get, "field 'mBtn_VertifyCode' and method 'onClick'");
    target.mBtn_VertifyCode = (TextView) finder.castView(view, R.id.account_login_verification_code_get, "field 'mBtn_VertifyCode'");
    view.setOnClickListener(new LoginViewClickOne(this,target));
    // The two text fields are only assigned to fields; no listener is attached to them.
    target.mEdit_VertifyCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.account_login_verification_code, "field 'mEdit_VertifyCode'"), R.id.account_login_verification_code, "field 'mEdit_VertifyCode'");
    target.mEdit_PhoneNum = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.account_login_phone_num, "field 'mEdit_PhoneNum'"), R.id.account_login_phone_num, "field 'mEdit_PhoneNum'");
    view = (View) finder.findRequiredView(source, R.id.account_login_social_qq, "field 'mBtn_QQLogin' and method 'onClick'");
    target.mBtn_QQLogin = (TextView) finder.castView(view, R.id.account_login_social_qq, "field 'mBtn_QQLogin'");
    view.setOnClickListener(new LoginViewClickTwo(this,target));
    view = (View) finder.findRequiredView(source, R.id.account_login_social_weixin, "field 'mBtn_WeixinLogin' and method 'onClick'");
    target.mBtn_WeixinLogin = (TextView) finder.castView(view, R.id.account_login_social_weixin, "field 'mBtn_WeixinLogin'");
    view.setOnClickListener(new LoginViewClickThree(this,target));
    view = (View) finder.findRequiredView(source, R.id.account_login_social_weibo, "field 'mBtn_WeiboLogin' and method 'onClick'");
    target.mBtn_WeiboLogin = (TextView) finder.castView(view, R.id.account_login_social_weibo, "field 'mBtn_WeiboLogin'");
    view.setOnClickListener(new LoginViewClickFour(this,target));
    view = (View) finder.findRequiredView(source, R.id.account_login_autohome, "field 'mBtn_AutohomeLogin' and method 'onClick'");
    target.mBtn_AutohomeLogin = (TextView) finder.castView(view, R.id.account_login_autohome, "field 'mBtn_AutohomeLogin'");
    view.setOnClickListener(new LoginViewClickFive(this,target));
    // The clear-phone icon and the login button have no field; they only receive click listeners.
    view = (View) finder.findRequiredView(source, R.id.account_login_phone_num_clean, "method 'onClick'");
    view.setOnClickListener(new LoginViewClickSix(this,target));
    view = (View) finder.findRequiredView(source, R.id.account_login_btn, "method 'onClick'");
    view.setOnClickListener(new LoginViewClickSeven(this,target));
  }

  /**
   * Only the field references are cleared; listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mBtn_VertifyCode = null;
    target.mEdit_VertifyCode = null;
    target.mEdit_PhoneNum = null;
    target.mBtn_QQLogin = null;
    target.mBtn_WeixinLogin = null;
    target.mBtn_WeiboLogin = null;
    target.mBtn_AutohomeLogin = null;
  }
}
