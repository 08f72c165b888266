/*
 * Maps an index letter to a list position through the brand adapter and scrolls the brand list
 * there.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.view.BladeView;

/**
 * 选择车型 -- 点击字母索引，品牌列表跳到该字母
 */
class CarTypeLetterClickListener implements BladeView.LetterChangeListener {

    final ChoiceMyCarTypeActivity activity;

    CarTypeLetterClickListener(ChoiceMyCarTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        // Skipped while the adapter is missing or empty, so touching the index before the brands
        // load does nothing.
        if (activity.brandAdapter != null && activity.brandAdapter.getCount() > 0) {
            activity.brandListView.setSelection(activity.brandAdapter.getPositionForLetter(letter));
        }
    }
}
