/*
 * Finishes a phone binding. On a true answer it stores a masked copy of the bound number in the
 * cached user record and tells the view the binding succeeded and the phone is bound. A false
 * answer or a failure reports an unsuccessful bind, and a null answer is ignored.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.model.model.UserInfoModel;

class PhoneObscureCallback implements ResultCallback<Boolean> {
    final ReportPresenter presenter;
    final String phone;

    PhoneObscureCallback(ReportPresenter aPresenter, String aPhone) {
        this.presenter = aPresenter;
        this.phone = aPhone;
    }

    @Override
    public void onSuccess(Boolean flag) {
        if (flag == null) {
            return;
        }
        if (!flag) {
            presenter.view.onBindResult(false, "");
            return;
        }

        UserInfoModel user = UserSession.getInstance().loadUserInfo();
        if (user != null) {
            // characters at index 3 to 7 are masked
            StringBuilder obscure = new StringBuilder();
            char ch;
            // For example, 12345678901 becomes 123*****901, and a number of three or fewer
            // characters is copied unchanged.
            for (int i = 0; i < phone.length(); ++i) {
                ch = phone.charAt(i);
                if (i > 2 && i < 8) {
                    obscure.append('*');
                } else {
                    obscure.append(ch);
                }
            }

            user.setIphone_obscure(obscure.toString());
            UserSession.getInstance().saveUserInfo(user);
        }

        // Success is reported even when no cached user exists and no masked number was stored.
        presenter.view.onBindResult(true, "");
        presenter.view.onPhoneBound();
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.onBindResult(false, e.getMessage());
    }
}
