package com.calbedor.community.view;

/**
 * Posted task that calls onSelect(3) on the PostButton's selectListener.
 */
class PostButtonSelectThreeRunnable implements Runnable {
  final PostButton button;

  PostButtonSelectThreeRunnable(PostButton button) {
    this.button = button;
  }

  @Override
  public void run() {
    button.selectListener.onSelect(3);
  }
}
