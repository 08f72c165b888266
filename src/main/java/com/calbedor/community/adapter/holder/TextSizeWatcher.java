/*
 * Switches a text card's font on each text change. An empty field uses the font_4_32px dimension
 * with the regular typeface, and any content switches to font_2_36px in bold. The check runs in
 * onTextChanged, so the font swaps as soon as the first character is typed or the last one is
 * deleted.
 */
package com.calbedor.community.adapter.holder;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;

import com.calbedor.community.R;

class TextSizeWatcher implements TextWatcher {

    final EditTextCardHolder holder;

    TextSizeWatcher(EditTextCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            float size = holder.textInput.getResources().getDimension(R.dimen.font_4_32px);
            // getDimension returns pixels, so the unit has to be COMPLEX_UNIT_PX; any other unit
            // would scale the value a second time.
            holder.textInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            holder.textInput.setTypeface(Typeface.DEFAULT);
        } else {
            float size = holder.textInput.getResources().getDimension(R.dimen.font_2_36px);
            holder.textInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            holder.textInput.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
