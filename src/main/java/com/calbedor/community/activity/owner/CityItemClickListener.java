/*
 * Handles a tap on a province row: it stores the province on the activity, loads that province's
 * cities into the city adapter, and toggles the end-side drawer.
 */
package com.calbedor.community.activity.owner;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击省份列表，设置城市列表数据，切换城市侧边列表
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    
    final ChoiceMyLocationActivity activity;

    CityItemClickListener(ChoiceMyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        // The city tap handler later reads this selectedProvince for the province id and name, so
        // it has to be set here first.
        activity.selectedProvince = activity.provinceAdapter.getProvince(position);

        //刷新城市列表
        if (activity.selectedProvince != null) {
            activity.cityAdapter.setCities(activity.selectedProvince.CityList);
        }

        //抽屉 切换
        if (activity.drawerLayout.isDrawerOpen(Gravity.END)) {
            activity.drawerLayout.closeDrawer(Gravity.END);
        } else {
            activity.drawerLayout.openDrawer(Gravity.END);
        }
    }
}
