/*
 * Double-clicking the home tool bar smoothly scrolls the fragment's recycler view back to its
 * first item.
 */
package com.calbedor.community.fragment;

import com.calbedor.community.common.view.ToolBarLayout;

class HomeToolBarListener implements ToolBarLayout.ToolBarListener
{
  final HomeFragment fragment;

  HomeToolBarListener(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }

  @Override
  public void onDoubleClick()
  {
    this.fragment.recyclerView.smoothScrollToPosition(0);
  }
}
