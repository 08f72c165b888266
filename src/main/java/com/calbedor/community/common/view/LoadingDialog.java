/*
 * A modal dialog with a spinner above a message line, built in code with padding from a dimension
 * resource. max is only stored and returned for callers and changes nothing on screen.
 */
package com.calbedor.community.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbedor.community.common.R;

/**
 * A small modal spinner with a message. max is the step count a caller shows progress against.
 */
public class LoadingDialog extends Dialog {
    private final TextView messageView;
    private int max;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dialog_padding);
        box.setPadding(padding, padding, padding, padding);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        box.addView(new ProgressBar(context));
        box.addView(messageView);
        setContentView(box);
        // Touches outside the box don't close it; the back key still can, since cancelable keeps
        // Dialog's default.
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public LoadingDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public void show(String message) {
        // The text is set before showing so the first frame already has it.
        setMessage(message);
        show();
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMax() {
        return max;
    }
}
