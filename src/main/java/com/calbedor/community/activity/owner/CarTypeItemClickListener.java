/*
 * Handles a tap on a car series row. It fills the activity's shared series model from the tapped
 * entry and appends it to the car being added. That car is appended to carList, the whole list is
 * sent as JSON through the presenter, and the page closes.
 */
package com.calbedor.community.activity.owner;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.ClubBrandModel;

/**
 * 车系列表项点击监听，选择车系后切换抽屉并提交关注车型
 */
class CarTypeItemClickListener implements AdapterView.OnItemClickListener {
    
    final ChoiceMyCarTypeActivity activity;

    CarTypeItemClickListener(ChoiceMyCarTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        ClubBrandModel.Bbs bbs = activity.seriesAdapter.getBbs(position);

        //抽屉 切换
        if (activity.drawerLayout.isDrawerOpen(Gravity.END)) {
            activity.drawerLayout.closeDrawer(Gravity.END);
        } else {
            activity.drawerLayout.openDrawer(Gravity.END);
        }

        //设置车系data
        activity.carSeriesModel.s_id = bbs.bbsid;
        activity.carSeriesModel.s_name = bbs.bbsname;

        //选择结束
        activity.addCarModel.series_list.add(activity.carSeriesModel);
        activity.carList.add(activity.addCarModel);

        // The whole carList is serialized, not only the new entry, so anything already in it is
        // sent again.
        activity.presenter.addCar(JsonUtils.toJson(activity.carList));
        activity.finish();
    }
}
