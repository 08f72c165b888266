/*
 * Dispatches clicks from the detail page's popup menu by view id. The popup is dismissed first, so
 * it closes whichever item was chosen. Share is skipped while the error layout is in state 3. Top
 * sends the opposite of the adapter's current top state together with the circle and dynamic ids.
 * Delete passes the dynamic id, report only calls requireLogin, and unknown ids do nothing.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

import com.calbedor.community.R;

class DetailMenuItemClickListener implements View.OnClickListener {
    final DynamicDetailActivity activity;

    DetailMenuItemClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.menuPopup.dismiss();
        switch (view.getId()) {
            case R.id.dynamic_detail_menu_share:
                if (activity.getErrorLayout().getErrorState() != 3) {
                    activity.presenter.share(activity, activity.replyBoard, null);
                }
                break;
            case R.id.dynamic_detail_menu_top:
                activity.presenter.performAction(activity.presenter.getCircleId(), activity.presenter.getDynamicId(), !activity.adapter.isTop());
                break;
            case R.id.dynamic_detail_menu_del:
                activity.presenter.deleteDynamic(activity.presenter.getDynamicId());
                break;
            case R.id.dynamic_detail_menu_report:
                activity.requireLogin();
                break;
            default:
                break;
        }
    }
}
