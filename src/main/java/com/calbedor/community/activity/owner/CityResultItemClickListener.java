/*
 * Handles a tap on a city row. It toggles the end drawer and copies the city and its province id
 * into the activity's selectedCity. It then builds a display title and returns the title plus
 * selectedCity as JSON with RESULT_OK before finishing.
 */
package com.calbedor.community.activity.owner;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.MyLocationModel;

/**
 * 城市列表项点击监听，选择城市后切换抽屉并返回结果
 */
class CityResultItemClickListener implements AdapterView.OnItemClickListener {
    
    final ChoiceMyLocationActivity activity;

    CityResultItemClickListener(ChoiceMyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        MyLocationModel.MyCityList myCityList = activity.cityAdapter.getCity(position);
        if (activity.drawerLayout.isDrawerOpen(Gravity.END)) {
            activity.drawerLayout.closeDrawer(Gravity.END);
        } else {
            activity.drawerLayout.openDrawer(Gravity.END);
        }

        activity.selectedCity.city_id = myCityList.CityId;
        activity.selectedCity.city_name = myCityList.CityName;
        // Reads selectedProvince, which the province tap handler sets before it fills the city
        // list.
        activity.selectedCity.province_id = activity.selectedProvince.ProvinceId;

        String title;
        // When the city has the province's own name, that name is used once; for example, a
        // province and a city both named X give the title X, not XX.
        if (activity.selectedProvince.ProvinceName.equals(myCityList.CityName)) {
            title = myCityList.CityName;//直辖市
        } else {
            title = activity.selectedProvince.ProvinceName + myCityList.CityName;
        }
        Intent intent = activity.getIntent().putExtra("city", title);//把返回结果封装在Intent中，调用setResult来返回结果
        intent.putExtra("cityJson", JsonUtils.toJson(activity.selectedCity));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
