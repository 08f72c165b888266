/*
 * Tracks which card's text input has focus. On gain, it records the holder's position in the
 * adapter, moves the cursor to the end and informs the edit callback; on loss in an image card
 * (view type 1), it posts a ClearEmptyRunnable.
 */
package com.calbedor.community.adapter.publish;

import android.view.View;
import android.widget.EditText;

import com.calbedor.community.adapter.holder.BaseCardHolder;

class FocusChangeListener implements View.OnFocusChangeListener {
    final PublishAdapter adapter;

    FocusChangeListener(PublishAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        BaseCardHolder holder = (BaseCardHolder) v.getTag(v.getId());
        if (hasFocus) {
            adapter.focusedPosition = adapter.getHolderPosition(holder);
            EditText textInput = (EditText) v;
            textInput.setSelection(textInput.getText().length());
            if (adapter.editCallback != null)
                adapter.editCallback.onFocusChanged(textInput, hasFocus,
                        adapter.getHolderPosition(holder));
        } else if (holder != null && holder.getItemViewType() == 1) {
            //失去焦点后检查：焦点已移到别处且输入为空时，点击说明视图
            int position = adapter.focusedPosition;
            // Posting defers the check until the current focus transfer is done, so a card that
            // gains focus has already updated focusedPosition.
            holder.textInput.post(new ClearEmptyRunnable(this, position, holder));
        }
    }

}
