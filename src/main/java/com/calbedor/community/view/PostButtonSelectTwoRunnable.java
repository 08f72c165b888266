package com.calbedor.community.view;

/**
 * Posted task that calls onSelect(2) on the PostButton's selectListener.
 */
class PostButtonSelectTwoRunnable implements Runnable {
  final PostButton button;

  PostButtonSelectTwoRunnable(PostButton button) {
    this.button = button;
  }

  @Override
  public void run() {
    button.selectListener.onSelect(2);
  }
}
