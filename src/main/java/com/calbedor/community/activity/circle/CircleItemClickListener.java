/*
 * Opens the circle page for a tapped search result: the row's CircleModel is read back from the
 * list adapter and packed into a Bundle under "circle_entity". The owning search activity then
 * starts CircleDynamicsActivity with that Bundle and logs a page-view event; a null row does
 * nothing.
 */
package com.calbedor.community.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.community.activity.dynamic.CircleDynamicsActivity;
import com.calbedor.community.model.model.CircleModel;

class CircleItemClickListener implements AdapterView.OnItemClickListener {
    final CircleSearchActivity activity;

    CircleItemClickListener(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CircleModel item = (CircleModel) adapterView.getAdapter().getItem(position);
        if (item != null) {
            Bundle params = new Bundle();
            params.putSerializable("circle_entity", item);
            this.activity.openPageWithBundle(CircleDynamicsActivity.class, params);
            this.activity.trackPageView("2002004");
        }
    }
}
