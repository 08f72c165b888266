package com.calbedor.community.view;

/**
 * Runnable that calls update() on its PostButton, so the call can be posted or scheduled.
 */
class PostButtonUpdateRunnable implements Runnable {
  final PostButton button;

  PostButtonUpdateRunnable(PostButton button) {
    this.button = button;
  }

  @Override
  public void run() {
    button.update();
  }
}
