/*
 * A full-size overlay with a centered spinner and message that a page switches between states
 * through setErrorType. The stored state decides what is shown and whether a tap on the overlay
 * reaches the retry listener, which happens only in the network-error state. The no-data text and
 * picture are kept in fields so they can be set before or while that state is shown.
 */
package com.calbedor.community.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbedor.community.common.R;

/**
 * Covers a page's content while it loads, fails or is empty. Types: 1 network error (a tap
 * retries through the layout click listener), 2 loading, 3 no data, any other hides the layout.
 */
public class ErrorLayout extends FrameLayout {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final ProgressBar loadingView;
    private final TextView messageView;
    /**
     * Starts hidden; the constructor applies this state so the overlay is gone until a page calls
     * setErrorType.
     */
    private int errorState = HIDE_LAYOUT;
    private String noDataContent;
    private int noDataDrawable;
    private OnClickListener layoutClickListener;

    public ErrorLayout(Context context) {
        this(context, null);
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.error_layout_background));
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        loadingView = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(getResources().getColor(R.color.error_layout_text));
        box.addView(loadingView);
        box.addView(messageView);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while loading or showing no data are swallowed here rather than retrying.
                if (errorState == NETWORK_ERROR && layoutClickListener != null) {
                    layoutClickListener.onClick(v);
                }
            }
        });
        setErrorType(HIDE_LAYOUT);
    }

    public void setErrorType(int type) {
        errorState = type;
        // Made visible first; only the final branch turns it off again, so every type other than
        // 1, 2 and 3 ends up gone.
        setVisibility(VISIBLE);
        loadingView.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        messageView.setVisibility(type == NETWORK_LOADING ? GONE : VISIBLE);
        // Clears a no-data picture left from an earlier state; only type 3 sets one again.
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (type == NETWORK_ERROR) {
            messageView.setText(R.string.error_layout_network);
        } else if (type == NODATA) {
            // A null custom text falls back to the default no-data string; an empty string is
            // shown as given.
            messageView.setText(noDataContent == null ? getResources().getString(R.string.error_layout_no_data) : noDataContent);
            messageView.setCompoundDrawablesWithIntrinsicBounds(0, noDataDrawable, 0, 0);
        } else if (type != NETWORK_LOADING) {
            setVisibility(GONE);
        }
    }

    public int getErrorState() {
        return errorState;
    }

    public void setNoDataContent(String content) {
        // A drawable of 0 means no picture above the text.
        setNoDataContent(content, 0);
    }

    /**
     * The text (and picture above it) shown for type 3.
     */
    public void setNoDataContent(String content, int drawableRes) {
        noDataContent = content;
        noDataDrawable = drawableRes;
        // Redraws at once when the no-data state is on screen; otherwise the new text waits for
        // the next setErrorType(NODATA).
        if (errorState == NODATA) {
            setErrorType(NODATA);
        }
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        layoutClickListener = listener;
    }
}
