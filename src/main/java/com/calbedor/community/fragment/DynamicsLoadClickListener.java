/*
 * On click, asks the presenter for the next page of dynamics for the fragment's circle and type,
 * passing a new list copied from the adapter's items rather than the adapter's own list.
 */
package com.calbedor.community.fragment;

import android.view.View;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.ArrayList;

class DynamicsLoadClickListener implements View.OnClickListener {
    final DynamicsFragment fragment;

    DynamicsLoadClickListener(DynamicsFragment dynamicsFragment) {
        this.fragment = dynamicsFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.presenter.loadNextPage(this.fragment.circleId, this.fragment.dynamicType,
                new ArrayList<DynamicAndReplyModel>(this.fragment.adapter.getItems()));
    }
}
