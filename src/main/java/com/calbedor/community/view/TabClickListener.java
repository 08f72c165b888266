/*
 * Click handler for one tab of a PagerSlidingTabStrip; it selects the pager page at this tab's
 * index, scrolling smoothly or not according to the strip's smoothScroll flag.
 */
package com.calbedor.community.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {
  final int index;
  final PagerSlidingTabStrip strip;

  TabClickListener(PagerSlidingTabStrip strip, int index) {
    this.strip = strip;
    this.index = index;
  }

  @Override
  public void onClick(View v) {
    strip.pager.setCurrentItem(this.index, strip.smoothScroll);
  }
}
