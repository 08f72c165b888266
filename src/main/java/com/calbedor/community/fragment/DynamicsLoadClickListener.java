package com.calbedor.community.fragment;

import android.view.View;

/**
 * Loads the next page for the fragment's circle and type, continuing after the adapter's last
 * item.
 */
class DynamicsLoadClickListener implements View.OnClickListener {
    final DynamicsFragment fragment;

    DynamicsLoadClickListener(DynamicsFragment dynamicsFragment) {
        this.fragment = dynamicsFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.presenter.loadMore(this.fragment.circleId, this.fragment.dynamicType,
                this.fragment.adapter.getLastItem());
    }
}
