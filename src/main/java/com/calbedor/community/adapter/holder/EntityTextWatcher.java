/*
 * Copies each finished text change of a card's field into the bound entity's content, so the
 * PublishEntity keeps what the user typed. bind must have set holder.entity first.
 */
package com.calbedor.community.adapter.holder;

import android.text.Editable;
import android.text.TextWatcher;

class EntityTextWatcher implements TextWatcher {

    final BaseCardHolder holder;

    EntityTextWatcher(BaseCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        holder.entity.content = s.toString();
    }
}
