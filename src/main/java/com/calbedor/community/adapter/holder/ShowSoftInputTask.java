/*
 * Delayed task that focuses an annotation's text box and asks the input method to show the
 * keyboard. Any exception from the keyboard request is printed and ignored, so the box stays open
 * even if no keyboard appears.
 */
package com.calbedor.community.adapter.holder;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowSoftInputTask implements Runnable {

    final AnnotationClickListener holder;

    ShowSoftInputTask(AnnotationClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.holder.textInput.requestFocus();
        // requestFocusFromTouch also takes focus while the device is in touch mode.
        holder.holder.textInput.requestFocusFromTouch();
        holder.holder.textInput.performClick();

        try {
            InputMethodManager imm = (InputMethodManager) holder.holder.textInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(holder.holder.textInput, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
