/*
 * Click handler bound to one suggested circle tag row. It asks the presenter to add the tag and,
 * on success, greys the row's text and disables targetView. The text view and target view are
 * fixed at construction, so each row needs its own instance.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.model.model.DynamicAndReplyModel;

class CircleTagDisableClickListener implements View.OnClickListener {
    final DynamicMultiCircleManagerActivity activity;
    final DynamicAndReplyModel.DynamicTag tag;
    final TextView textView;
    final View targetView;

    CircleTagDisableClickListener(DynamicMultiCircleManagerActivity activity, DynamicAndReplyModel.DynamicTag tag, TextView textView, View targetView) {
        this.activity = activity;
        this.tag = tag;
        this.textView = textView;
        this.targetView = targetView;
    }

    @Override
    public void onClick(View view) {
        // Only a successful addSearchedTag greys the text and disables the target view, so the view cannot
        // trigger it again.
        if (activity.presenter.addSearchedTag(tag)) {
            textView.setTextColor(activity.getResources().getColor(R.color.c_9_cccccc));
            targetView.setEnabled(false);
        }
    }
}
