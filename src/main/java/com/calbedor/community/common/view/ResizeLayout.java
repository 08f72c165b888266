package com.calbedor.community.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that calls "onResize" whenever the size changes.
 *
 * Clients should implement the OnResizeListener interface.
 */
public class ResizeLayout extends RelativeLayout {
    /**
     * A listener for size changed events.
     */
    public interface OnResizeListener {
        /**
         * Called when the view size changes.
         *
         * @param width The new width.
         * @param height The new height.
         * @param oldwidth The old width.
         * @param oldheight The old height.
         */
        void onResize(int width, int height, int oldwidth, int oldheight);
    }

    /**
     * Bound to the looper of the thread that constructs the view, normally the UI thread.
     */
    private Handler handler = new Handler();
    OnResizeListener listener;

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener l) {
        this.listener = l;
    }

    /**
     * The listener runs later through the handler, after this layout pass, with the sizes captured
     * now; listener is read when the runnable runs.
     */
    @Override protected void onSizeChanged(
            int w, int h, int oldw, int oldh) {
        // Run on next ui thread tick
        this.handler.post(new ResizeRunnable(this, w, h, oldw, oldh));
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
