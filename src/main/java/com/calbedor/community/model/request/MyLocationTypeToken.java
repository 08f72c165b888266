/*
 * Gson type token for a bare MyLocationModel, used by MyLocationRequest.parseResult.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.model.model.MyLocationModel;
import com.google.gson.reflect.TypeToken;

/**
 * @Title MyLocationTypeToken
 */


class MyLocationTypeToken extends TypeToken<MyLocationModel> {
	MyLocationTypeToken(MyLocationRequest request) {
		super();
	}
}
