/*
 * A dialog inflated from the dialog_confirm layout whose title, message and two buttons are filled
 * through chainable setters. Setting a button's text also makes it visible and wraps the given
 * listener so the dialog is dismissed before the listener runs. The setters change the views
 * directly, so calls made after show() appear on screen at once.
 */
package com.calbedor.community.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.community.common.R;

/**
 * A question with a title, a message and up to two buttons. A button closes the dialog and then
 * runs its listener (null: it only closes). Each setter works before and after show().
 */
public class ConfirmDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final Button negativeButton;
    private final Button positiveButton;

    public ConfirmDialog(Context context) {
        super(context);
        // The four views are looked up once here and kept in final fields, so the layout must hold
        // all four ids or the matching setter fails on a null field.
        View root = View.inflate(context, R.layout.dialog_confirm, null);
        titleView = (TextView) root.findViewById(R.id.dialog_confirm_title);
        messageView = (TextView) root.findViewById(R.id.dialog_confirm_message);
        negativeButton = (Button) root.findViewById(R.id.dialog_confirm_negative);
        positiveButton = (Button) root.findViewById(R.id.dialog_confirm_positive);
        setContentView(root);
    }

    public ConfirmDialog setTitleText(String title) {
        titleView.setText(title);
        // Visibility is only ever turned on here; no setter hides the title again.
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public ConfirmDialog setMessage(int resId) {
        // Resolves the string resource through the dialog's context and reuses the String setter.
        return setMessage(getContext().getString(resId));
    }

    public ConfirmDialog setNegativeButton(String text, View.OnClickListener listener) {
        bindButton(negativeButton, text, listener);
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, View.OnClickListener listener) {
        bindButton(positiveButton, text, listener);
        return this;
    }

    private void bindButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        // Only a button given a setter is made visible; the other keeps whatever visibility the
        // layout gives it.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the listener, so the listener can open another dialog
                // without this one still showing.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
