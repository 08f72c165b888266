/*
 * Opens the detail page for a tapped dynamic entry. Before launching the page for a result, it
 * records a page view and stores the tapped position on the fragment.
 */
package com.calbedor.community.activity.owner;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.common.Constants;
import com.calbedor.community.model.model.MyDynamicModel;

/**
 * 点击动态列表项，进入动态详情页
 */
class DynamicItemClickListener implements AdapterView.OnItemClickListener {
    
    final MyDynamicFragment fragment;

    DynamicItemClickListener(MyDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        fragment.trackPageView("4003002");
        // Stored before the model lookup, so selectedPosition changes even when no model is found
        // at that position.
        fragment.selectedPosition = position;
        MyDynamicModel myDynamicModel = fragment.dynamicAdapter.getItemModel(position);
        if (myDynamicModel != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("position_of_list_item", position);
            bundle.putSerializable("enum_page_from", Constants.PageFrom.myDyList);
            bundle.putLong("dynamic_id", myDynamicModel.getId());
            // The id, the list position and the page origin travel in the bundle; 1001 is the
            // request code for the returned result.
            fragment.openPageForResult(DynamicDetailActivity.class, bundle, 1001);//进入详情页面
        }
    }
}
