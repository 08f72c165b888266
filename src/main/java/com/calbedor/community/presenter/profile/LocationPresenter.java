/*
 * Loads the user's locations through UserRepository. A single LocationCallback, created with the
 * presenter and reused for every call, reports the result to the MyLocationView.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.api.UserRepository;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.data.mine.MyLocationView;
import com.calbedor.community.model.model.MyLocationModel;

public class LocationPresenter extends BaseComponent {

	ResultCallback<NetModel<MyLocationModel>> locationCallback = new LocationCallback(
			this);
	MyLocationView view;

	public LocationPresenter(MyLocationView paramMyLocationView) {
		this.view = paramMyLocationView;
	}

	public void loadLocations() {
		UserRepository.getInstance().loadLocations(this.locationCallback);
	}
}
