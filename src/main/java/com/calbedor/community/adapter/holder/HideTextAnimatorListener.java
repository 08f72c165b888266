/*
 * Hides an annotation's text box once its shrink animation ends, so the box collapses visually
 * before it is removed from the layout. It reaches the card through AnnotationClickListener's
 * holder.
 */
package com.calbedor.community.adapter.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideTextAnimatorListener extends AnimatorListenerAdapter {

    final AnnotationClickListener holder;

    HideTextAnimatorListener(AnnotationClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        holder.holder.textInput.setVisibility(View.GONE);
    }
}
