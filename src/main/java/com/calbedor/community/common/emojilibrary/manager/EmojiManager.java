package com.calbedor.community.common.emojilibrary.manager;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;

import com.calbedor.community.common.emojilibrary.EmojiSpanner;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.utils.ResourceUtils;

/**
 * Turns the emoji in a text into pictures (EmojiSpan), through EmojiSpanner.
 */
public class EmojiManager {
    public static void applyEmoji(Spannable text, int emojiSize, int textSize) {
        EmojiSpanner.addEmojis(ResourceUtils.getContext(), text, emojiSize, DynamicDrawableSpan.ALIGN_BASELINE, textSize);
    }

    /**
     * The text with its emoji as pictures at the size of list text; null gives an empty text.
     */
    public static SpannableStringBuilder parseEmoji(String text) {
        SpannableStringBuilder spanned = new SpannableStringBuilder(text == null ? "" : text);
        applyEmoji(spanned, DisplayUtils.dpToPx(18f), DisplayUtils.dpToPx(15f));
        return spanned;
    }
}
