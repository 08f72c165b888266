package com.calbedor.community.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tool bar of ToolBarActivity and the home lists: ToolBarLayoutHome without its status bar
 * strip, since those screens keep their content below the status bar themselves.
 */
public class ToolBarLayout extends ToolBarLayoutHome {
    public ToolBarLayout(Context context) {
        super(context);
        removeViewAt(0);
    }

    public ToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeViewAt(0);
    }

    /**
     * Told of a double tap on the bar.
     */
    public interface ToolBarListener extends DoubleClickListener {
    }
}
