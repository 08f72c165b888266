/*
 * On a click, asks the location activity's presenter to load the locations again and does nothing
 * else itself.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

/**
 * 点击后交由 presenter 处理
 */
class LocationRefreshClickListener implements View.OnClickListener {
    
    final ChoiceMyLocationActivity activity;

    LocationRefreshClickListener(ChoiceMyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.loadLocations();
    }
}
