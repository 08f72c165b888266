/*
 * Tells a PostButton its animation is over by calling onAnimationFinished. The start, cancel and
 * repeat callbacks do nothing, but Android also calls onAnimationEnd after a cancel, so the button
 * is told then too.
 */
package com.calbedor.community.view;

import android.animation.Animator;

class PostButtonAnimatorListener implements Animator.AnimatorListener {
  final PostButton button;

  PostButtonAnimatorListener(PostButton button) {
    this.button = button;
  }

  @Override
  public void onAnimationStart(Animator animation) {
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    button.onAnimationFinished();
  }

  @Override
  public void onAnimationCancel(Animator animation) {
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }
}
