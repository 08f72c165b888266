/*
 * Sends a tap on the error layout to the activity's series presenter, which is asked again for the
 * car brands.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

/**
 * 选择车型 -- 加载失败后点击重新加载品牌
 */
class CarTypeErrorLayoutClickListener implements View.OnClickListener {

    final ChoiceMyCarTypeActivity activity;

    CarTypeErrorLayoutClickListener(ChoiceMyCarTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.carSeriesPresenter.loadCarBrands();
    }
}
