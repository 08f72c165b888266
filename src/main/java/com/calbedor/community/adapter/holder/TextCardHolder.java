/*
 * Plain text card that adds nothing to BaseCardHolder; ImageCardHolder builds on it.
 */
package com.calbedor.community.adapter.holder;

import android.view.View;

public class TextCardHolder extends BaseCardHolder {

    public TextCardHolder(View itemView, boolean editable) {
        super(itemView, editable);
    }
}
