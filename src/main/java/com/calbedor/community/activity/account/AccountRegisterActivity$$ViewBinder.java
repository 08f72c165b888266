/*
 * Connects the registration activity's fields and click handling to its layout: bind looks up each
 * view by id through the ButterKnife Finder, casts it into the matching field of the target and
 * attaches a listener object to the three clickable views, while unbind clears the four stored
 * fields. bind must run before the target reads any of these fields.
 */
package com.calbedor.community.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AccountRegisterActivity$$ViewBinder<T extends com.calbedor.community.activity.account.AccountRegisterActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * 
	 * 完成绑定
	 * */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the layout, and the description string
        // names the field and method in that failure message.
        view = (View) finder.findRequiredView(source, com.calbedor.community.R.id.account_register_verification_code_get, "field 'mBtn_VertifyCode' and method 'onClick'");
        target.mBtn_VertifyCode = finder.castView(view, com.calbedor.community.R.id.account_register_verification_code_get, "field 'mBtn_VertifyCode'");
        // The same local view is reused for each clickable view, so each listener must be set
        // right after its lookup.
        view.setOnClickListener(new RegisterViewClickOne(this, target));
        
        target.mEdit_VertifyCode = finder.castView((View) finder.findRequiredView(source, com.calbedor.community.R.id.account_register_verification_code, "field 'mEdit_VertifyCode'"), com.calbedor.community.R.id.account_register_verification_code, "field 'mEdit_VertifyCode'");
        target.mEdit_PhoneNum = finder.castView((View) finder.findRequiredView(source, com.calbedor.community.R.id.account_register_phone_num, "field 'mEdit_PhoneNum'"), com.calbedor.community.R.id.account_register_phone_num, "field 'mEdit_PhoneNum'");
        
        view = (View) finder.findRequiredView(source, com.calbedor.community.R.id.account_register_btn, "field 'mBtn_Next' and method 'onClick'");
        target.mBtn_Next = finder.castView(view, com.calbedor.community.R.id.account_register_btn, "field 'mBtn_Next'");
        view.setOnClickListener(new RegisterViewClickTwo(this, target));
        
        // This view is only given a listener and stored in no field, so unbind has nothing to
        // clear for it.
        view = (View) finder.findRequiredView(source, com.calbedor.community.R.id.account_register_phone_num_clean, "method 'onClick'");
        view.setOnClickListener(new RegisterViewClickThree(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners set in bind stay attached to the
        // views.
        target.mBtn_VertifyCode = null;
        target.mEdit_VertifyCode = null;
        target.mEdit_PhoneNum = null;
        target.mBtn_Next = null;
    }
}
