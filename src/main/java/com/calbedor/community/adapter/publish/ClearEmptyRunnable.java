/*
 * Deferred check that runs after an image card's text input loses focus: if focus has since moved
 * to another position and the input is shown but blank, it clicks the card's annotation view.
 */
package com.calbedor.community.adapter.publish;

import android.view.View;

import com.calbedor.community.adapter.holder.BaseCardHolder;
import com.calbedor.community.adapter.holder.ImageCardHolder;

class ClearEmptyRunnable implements Runnable {
    final FocusChangeListener focusListener;
    final BaseCardHolder holder;
    final int position;

    ClearEmptyRunnable(FocusChangeListener focusListener, int position, BaseCardHolder holder) {
        this.focusListener = focusListener;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void run() {
        // position is the focused position captured when focus was lost, so a different value now
        // means another card has taken focus in the meantime.
        if (position != focusListener.adapter.focusedPosition
                && holder.textInput.getVisibility() == View.VISIBLE
                && holder.textInput.getText().toString().trim().length() == 0) {
            ((ImageCardHolder) holder).annotationView.performClick();
        }
    }
}
