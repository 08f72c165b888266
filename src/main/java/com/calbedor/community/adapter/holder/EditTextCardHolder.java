/*
 * Card holder for the post's main text field. In sort mode the whole card collapses to zero height
 * and the field is disabled. In normal mode TextSizeWatcher resizes the font depending on whether
 * the field is empty. The field is registered as the keyboard's first edit text before the shared
 * touch listener is set.
 */
package com.calbedor.community.adapter.holder;

import android.view.View;

import com.calbedor.community.view.multikeyboard.MultiKeyboard;

public class EditTextCardHolder extends BaseCardHolder {

    public EditTextCardHolder(View itemView, boolean editable) {
        super(itemView, editable);
    }

    @Override
    protected void attachListeners() {
        super.attachListeners();
        textInput.addTextChangedListener(new TextSizeWatcher(this));
    }

    @Override
    protected void attachSortListener() {
        super.attachSortListener();
        itemView.setVisibility(View.GONE);
        // Setting the height to 0 as well as GONE makes the card take up no space in the list.
        itemView.getLayoutParams().height = 0;
    }

    @Override
    public void setEditable(boolean editable) {
        super.setEditable(editable);
        // Focus and enabled are the inverse of editable, so the field cannot be typed into while
        // sorting.
        textInput.setFocusable(!editable);
        textInput.setFocusableInTouchMode(!editable);
        textInput.setEnabled(!editable);
    }

    @Override
    public void attachKeyboard(MultiKeyboard multiKeyboard) {
        multiKeyboard.setFirstEditText(textInput);
        super.attachKeyboard(multiKeyboard);
    }
}
