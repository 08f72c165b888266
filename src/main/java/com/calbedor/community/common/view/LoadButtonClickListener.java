package com.calbedor.community.common.view;

/**
 * The footer's "load more" button does what a tap on the footer does.
 */
class LoadButtonClickListener extends FooterClickListener {
    LoadButtonClickListener(AutoLoadMoreListView listView) {
        super(listView);
    }
}
