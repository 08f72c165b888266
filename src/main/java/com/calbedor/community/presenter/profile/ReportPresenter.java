/*
 * Submits a report about an object for the signed-in user, sending its id, type and text with the
 * session ticket through UserRepository.verifyUser. The reply goes to a new PhoneObscureCallback
 * built with this presenter and the object id. No login check runs here, and without stored user
 * info only a toast appears.
 */
package com.calbedor.community.presenter.profile;

import android.content.Context;

import com.calbedor.community.R;
import com.calbedor.community.api.UserRepository;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.data.mine.MyCommonView;
import com.calbedor.community.model.model.UserInfoModel;

public class ReportPresenter extends BaseComponent {

    MyCommonView view;
    private Context context;

    public ReportPresenter(MyCommonView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void report(final String objectId, final String typeId, final String text) {
        UserInfoModel userinfo = UserSession.getInstance().loadUserInfo();
        if (userinfo != null) {
            UserRepository.getInstance().verifyUser(objectId, userinfo.getUc_ticket(), typeId, text, new PhoneObscureCallback(this,objectId));
        } else {
            ToastUtils.showCustom(context.getResources().getString(R.string.no_userinfo_desc));
        }
    }
}
