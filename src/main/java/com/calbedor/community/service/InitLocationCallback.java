/*
 * Receives the location result requested by InitService. If the result has a non-empty district,
 * it stores the district and a JSON snapshot of the location in preferences. On that success path
 * or on an error, it schedules the service to stop after one minute and removes itself from the
 * shared location helper.
 */
package com.calbedor.community.service;

import android.text.TextUtils;

import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.helper.BaiduLocationHelper;
import com.calbedor.community.model.model.LBSModel;
import com.google.gson.Gson;

class InitLocationCallback implements BaiduLocationHelper.LocationCallback {
    final InitService service;

    InitLocationCallback(InitService service) {
        this.service = service;
    }

    @Override
    public void onLocationSuccess(BaiduLocationHelper.LocationInfo locationInfo) {
        // A null result, or one with no district, writes nothing, schedules no stop and leaves
        // this listener registered.
        if (locationInfo != null && !TextUtils.isEmpty(locationInfo.getDistrict())) {
            PreferenceUtils.put("Location_City", locationInfo.getDistrict());
            LogUtils.logVerbose(InitService.TAG, locationInfo.getDistrict());

            LBSModel lbs = new LBSModel();
            lbs.setLbs_city(locationInfo.getDistrict());
            lbs.setLbs_address(locationInfo.getCity());
            lbs.setLbs_landmark(locationInfo.getLocationDescription());
            // Latitude and longitude become strings by concatenation before they go into the
            // model.
            lbs.setLbs_lat(locationInfo.getLatitude() + "");
            lbs.setLbs_lon(locationInfo.getLongitude() + "");
            Gson gson = new Gson();
            PreferenceUtils.put("Location_Info", gson.toJson(lbs));

            // 1分钟后停止服务
            service.handler.sendEmptyMessageDelayed(-1, 60000);

            BaiduLocationHelper.getInstance().removeListener(this);
        }
    }

    @Override
    public void onLocationError(String s) {
        // 1分钟后停止服务
        service.handler.sendEmptyMessageDelayed(-1, 60000);
        BaiduLocationHelper.getInstance().removeListener(this);
    }
}
