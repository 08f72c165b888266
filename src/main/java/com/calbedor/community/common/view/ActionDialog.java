/*
 * A dialog pinned to the bottom edge at full screen width, filled either with a given view or with
 * a vertical list built by setItems. Every row closes the dialog when tapped; item rows then
 * report their index and text to the callback, while the extra last row only cancels.
 */
package com.calbedor.community.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.community.common.R;
import com.calbedor.community.common.view.dialog.ConfirmCallback;

/**
 * A sheet at the bottom of the screen: either the caller's own view, or a list of items set with
 * setItems (a tap closes the sheet and reports the item) and a cancel row.
 */
public class ActionDialog extends Dialog {
    public ActionDialog(Context context) {
        super(context);
        Window window = getWindow();
        // Bottom gravity with match-parent width makes the dialog a full-width sheet along the
        // screen's bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public ActionDialog(Context context, View contentView) {
        this(context);
        setContentView(contentView);
    }

    public void setItems(final String[] items, final ConfirmCallback callback) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Runs one step past the last item: with 3 items, indices 0 to 2 are item rows and index 3
        // is the cancel row.
        for (int i = 0; i <= items.length; i++) {
            final int index = i;
            TextView row = (TextView) View.inflate(getContext(), R.layout.dialog_action_item, null);
            // The row past the end shows the cancel string resource instead of an item.
            row.setText(i < items.length ? items[i] : getContext().getString(R.string.cancel));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The cancel row (index equal to items.length) and a null callback only
                    // dismiss.
                    if (index < items.length && callback != null) {
                        callback.onConfirm(index, items[index]);
                    }
                }
            });
            list.addView(row);
        }
        setContentView(list);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
