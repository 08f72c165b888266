/*
 * Receives the device location result and stops further location updates. On success it stores the
 * names on the activity for the confirm button and shows them in the given text view; otherwise it
 * shows a failure text.
 */
package com.calbedor.community.activity.owner;

import android.widget.TextView;

import com.calbedor.community.helper.BaiduLocationHelper;

/**
 * 定位结果回调，停止定位并显示定位结果
 */
class LocationResultListener implements BaiduLocationHelper.LocationCallback {
    
    final ChoiceMyLocationActivity activity;
    final TextView textView;

    LocationResultListener(ChoiceMyLocationActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onLocationSuccess(BaiduLocationHelper.LocationInfo locationInfo) {

        BaiduLocationHelper.getInstance().stopLocation();
        
        // Both values are needed; if either is null, the activity's names stay unchanged and the
        // failure text is shown.
        if (locationInfo.getAddress() != null && locationInfo.getDistrict() != null) {
            // getDistrict goes into provinceName and getAddress into cityName, which the confirm
            // handler later joins or collapses into one title.
            activity.provinceName = locationInfo.getDistrict();
            activity.cityName = locationInfo.getAddress();
            if (locationInfo.getAddress().equals(locationInfo.getDistrict())) {
                textView.setText(locationInfo.getDistrict());
            } else {
                textView.setText(locationInfo.getAddress() + "    " +locationInfo.getDistrict());
            }

        } else {
            textView.setText("定位失败");
        }
    }

    @Override
    public void onLocationError(String error) {
        textView.setText("定位失败");
    }
}
