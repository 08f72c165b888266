/*
 * Fills the right drawer's list with the tapped brand's series, then toggles that drawer. Each tap
 * builds a new BbsAdapter and stores it on the activity, so seriesAdapter holds the series of the
 * last brand tapped.
 */
package com.calbedor.community.activity.owner;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calbedor.community.R;
import com.calbedor.community.adapter.BbsAdapter;
import com.calbedor.community.model.model.ClubBrandModel;

/**
 * 选择车型 -- 点击品牌，右侧抽屉显示该品牌的车系
 */
class CarBrandItemClickListener implements AdapterView.OnItemClickListener {

    final ChoiceMyCarTypeActivity activity;

    CarBrandItemClickListener(ChoiceMyCarTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClubBrandModel brand = activity.brandAdapter.getBrand(position);
        // A position with no brand is ignored, leaving the drawer and its list as they were.
        if (brand == null) {
            return;
        }
        activity.seriesAdapter = new BbsAdapter(brand.bbslist);
        ((ListView) activity.findViewById(R.id.right_drawer)).setAdapter(activity.seriesAdapter);

        //抽屉 切换
        if (activity.drawerLayout.isDrawerOpen(Gravity.END)) {
            // Tapping a brand while the drawer is open closes it, even though its list was just
            // refilled with the new brand's series.
            activity.drawerLayout.closeDrawer(Gravity.END);
        } else {
            activity.drawerLayout.openDrawer(Gravity.END);
        }
    }
}
