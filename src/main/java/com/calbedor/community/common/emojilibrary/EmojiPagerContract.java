/*
 * A pager indicator that attaches to a ViewPager, optionally at a start index, selects pages, and
 * forwards page-change callbacks to one extra listener.
 */
package com.calbedor.community.common.emojilibrary;

import android.support.v4.view.ViewPager;

/**
 * 功能说明：表情顶部于底部关联viewer
 */
public interface EmojiPagerContract extends ViewPager.OnPageChangeListener {
    void initPager();

    void setViewPager(ViewPager emojiViewPager);

    void setViewPager(ViewPager emojiViewPager, int index);

    void setCurrentItem(int position);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener);
}
