/*
 * On click, asks the presenter to load the first page again for the fragment's current circle id
 * and dynamic type.
 */
package com.calbedor.community.fragment;

import android.view.View;

class DynamicsRetryClickListener implements View.OnClickListener {
    final DynamicsFragment fragment;

    DynamicsRetryClickListener(DynamicsFragment dynamicsFragment) {
        this.fragment = dynamicsFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.presenter.loadFirstPage(this.fragment.circleId, this.fragment.dynamicType);
    }
}
