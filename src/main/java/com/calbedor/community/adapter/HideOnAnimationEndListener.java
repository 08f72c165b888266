/*
 * An animator listener that sets a given view to GONE when the animation ends, so the view stops
 * taking layout space. Start, cancel and repeat do nothing.
 */
package com.calbedor.community.adapter;

import android.animation.Animator;
import android.view.View;

/** 
 * 类描述：动画结束隐藏监听
 */
class HideOnAnimationEndListener implements Animator.AnimatorListener
{
    final DynamicDetailAdapter owner;
    final View itemView;

    HideOnAnimationEndListener(DynamicDetailAdapter owner, View itemView)
    {
        this.owner = owner;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationStart(
            Animator animation)
    {

    }

    @Override
    public void onAnimationEnd(
            Animator animation)
    {
        // A cancelled animator also reports its end, so the view is hidden in that case too.
        itemView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(
            Animator animation)
    {

    }

    @Override
    public void onAnimationRepeat(
            Animator animation)
    {

    }
}
