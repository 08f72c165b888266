/*
 * Loads the drawable resource on first use, caches it, and gives it square bounds centred
 * vertically within the text height.
 */
package com.calbedor.community.common.emojilibrary.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * Draws a picture in place of text: size pixels square, centred on a line of textSize-pixel text.
 */
public class EmojiSpan extends DynamicDrawableSpan {
    private final Context context;
    private final int resourceId;
    private final int size;
    private final int textSize;
    private Drawable drawable;

    public EmojiSpan(Context context, int resourceId, int size, int alignment, int textSize) {
        super(alignment);
        this.context = context;
        this.resourceId = resourceId;
        this.size = size;
        this.textSize = textSize;
    }

    @Override
    public Drawable getDrawable() {
        if (drawable == null) {
            drawable = context.getResources().getDrawable(resourceId);
            // Integer division centres the square: textSize 45 and size 54 give top -4, so the
            // picture reaches 4 px above the text and 5 px below it.
            int top = (textSize - size) / 2;
            drawable.setBounds(0, top, size, top + size);
        }
        return drawable;
    }
}
