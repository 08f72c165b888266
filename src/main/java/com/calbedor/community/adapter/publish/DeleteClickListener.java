/*
 * Handles taps on a card's delete icon. A blank text card is removed at once, and any other card
 * is removed only after the user confirms in a dialog.
 */
package com.calbedor.community.adapter.publish;

import android.view.View;
import android.widget.EditText;

import com.calbedor.community.R;
import com.calbedor.community.adapter.holder.BaseCardHolder;
import com.calbedor.community.common.view.ConfirmDialog;

class DeleteClickListener implements View.OnClickListener {
    final PublishAdapter adapter;

    DeleteClickListener(PublishAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The holder is stored as a tag keyed by the view's own id.
        BaseCardHolder holder = (BaseCardHolder) v.getTag(v.getId());
        EditText textInput = holder.textInput;
        // Type 2 with blank text needs no confirmation. Removal is skipped only for the card at
        // position 1 when the list holds two items or fewer, e.g. a title plus one blank text card
        // is left as it is.
        if (holder.entity.type == 2 && textInput.getText().toString().trim().length() == 0) {
            if (adapter.getDataCount() > 2 || adapter.getHolderPosition(holder) != 1)
                adapter.removeEntity(holder);
        } else {
            // The positive button defers the removal through DeleteConfirmListener, and the
            // negative button has no listener.
            ConfirmDialog dialog = new ConfirmDialog(v.getContext()).setMessage(R.string.confirm_to_delete_card)
                    .setNegativeButton(v.getContext().getString(R.string.no), null)
                    .setPositiveButton(v.getContext().getString(R.string.yes),
                            new DeleteConfirmListener(this, holder));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
}
