package com.calbedor.community.animation;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Interpolator;

/**
 * Item animator of the long post's sort mode: rows move with the given interpolator (an
 * overshoot); adds, removes and changes animate as the default animator does.
 */
public class OvershootItemAnimator extends DefaultItemAnimator {
    private final Interpolator interpolator;

    public OvershootItemAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        boolean scheduled = super.animateMove(holder, fromX, fromY, toX, toY);
        // Set after super, which resets the row's animator to the default interpolator; the move
        // itself starts later, with this one.
        holder.itemView.animate().setInterpolator(interpolator);
        return scheduled;
    }
}
