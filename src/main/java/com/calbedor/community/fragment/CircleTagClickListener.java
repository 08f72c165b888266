/*
 * Opens the circle dynamics screen for one tag: the click builds a CircleModel from the tag's
 * bbsId with an empty second argument and sends it under "circle_entity" through the holder's
 * activity.
 */
package com.calbedor.community.fragment;

import android.content.Intent;
import android.view.View;

import com.calbedor.community.activity.dynamic.CircleDynamicsActivity;
import com.calbedor.community.model.model.CircleDescribeModel;
import com.calbedor.community.model.model.CircleModel;

class CircleTagClickListener implements View.OnClickListener {
    final CircleTagsHolder tagsHolder;
    final CircleDescribeModel describeModel;

    /**
     * Keeps the holder only to reach its activity at click time.
     */
    CircleTagClickListener(CircleTagsHolder holder, CircleDescribeModel model) {
        this.tagsHolder = holder;
        this.describeModel = model;
    }

    @Override
    public void onClick(View view) {
        CircleModel circleModel = new CircleModel(describeModel.bbsId, "");
        Intent intent = new Intent(this.tagsHolder.activity, CircleDynamicsActivity.class);
        intent.putExtra("circle_entity", circleModel);
        this.tagsHolder.activity.startActivity(intent);
    }
}
