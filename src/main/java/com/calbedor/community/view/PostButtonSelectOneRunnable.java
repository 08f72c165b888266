package com.calbedor.community.view;

/**
 * Posted task that calls onSelect(1) on the PostButton's selectListener.
 */
class PostButtonSelectOneRunnable implements Runnable {
  final PostButton button;

  PostButtonSelectOneRunnable(PostButton button) {
    this.button = button;
  }

  @Override
  public void run() {
    button.selectListener.onSelect(1);
  }
}
