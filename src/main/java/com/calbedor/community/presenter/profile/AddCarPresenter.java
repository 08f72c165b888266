/*
 * Starts an add-car request for the signed-in user. addCar reads the cached user info and sends
 * its ticket with the given car string to UserRepository. AddCarCallback then reports back through
 * the view field, which stays package-visible so that callback can reach it.
 */
package com.calbedor.community.presenter.profile;

import android.content.Context;

import com.calbedor.community.R;
import com.calbedor.community.api.UserRepository;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.data.mine.CarAddView;
import com.calbedor.community.model.model.UserInfoModel;

public class AddCarPresenter extends BaseComponent {

	private Context context;
	CarAddView view;
	
	public AddCarPresenter(CarAddView paramCarAddView, Context paramContext) {
		this.view = paramCarAddView;
		this.context = paramContext;
	}
	
	public void addCar(String paramString) {
		UserInfoModel localUserInfoModel = UserSession.getInstance().loadUserInfo();
		// Without cached user info no request is made; a toast shows the no_userinfo_desc string
		// resource instead.
		if (localUserInfoModel != null) {
			UserRepository.getInstance().addCar(localUserInfoModel.getUc_ticket(), paramString, new AddCarCallback(this));
		} else 
			ToastUtils.showCustom(this.context.getResources().getString(R.string.no_userinfo_desc));
	}
}
