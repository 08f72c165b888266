/*
 * RecyclerView whose vertical fling speed is multiplied by flingScale before the normal fling
 * runs; horizontal velocity is passed through unchanged.
 */
package com.calbedor.community.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SpeedyRecyclerView extends RecyclerView {
    public SpeedyRecyclerView(Context context) {
        super(context);
    }

    public SpeedyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private double flingScale = 1.0;

    public void setFlingScale(double flingScale) {
        this.flingScale = flingScale;
    }

    public SpeedyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Example: scale 0.5 and velocityY 8000 give 4000; the cast truncates toward zero, and the
     * default scale of 1.0 leaves the velocity unchanged.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(velocityX, (int) (velocityY * flingScale));
    }
}
