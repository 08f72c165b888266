/*
 * On a click, reloads the first page of dynamic entries the same way pull-to-refresh does: key 0,
 * page size 20.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

/**
 * 点击后重新加载动态
 */
class DynamicRetryClickListener implements View.OnClickListener {
    
    final MyDynamicFragment fragment;

    DynamicRetryClickListener(MyDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dynamicPresenter.loadPage(0, 20);
    }
}
