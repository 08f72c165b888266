/*
 * Scrolls the province list to the group for the letter touched on the side letter bar, using the
 * activity's list and adapter fields.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.view.BladeView;

/**
 * 侧边字母条改变时，定位到对应省份分组
 */
class BladeLetterListener implements BladeView.LetterChangeListener {
    
    final ChoiceMyLocationActivity activity;

    BladeLetterListener(ChoiceMyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        
        // Nothing happens until the list and adapter exist and hold rows, so letter touches before
        // the data loads are ignored.
        if (activity.provinceListView != null && activity.provinceAdapter != null && activity.provinceAdapter.getCount() > 0) {
            activity.provinceListView.setSelection(activity.provinceAdapter.getSectionPositionOf(letter));
        }
    }
}
