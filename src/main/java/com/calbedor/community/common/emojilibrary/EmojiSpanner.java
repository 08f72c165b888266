/*
 * Scans a Spannable and covers each character or code-point sequence that maps to a drawable with
 * an EmojiSpan. Single chars and single code points are looked up in two static SparseIntArray
 * tables. Two-code-point pairs are found by drawable name and cached in resourceCache. Every
 * public overload delegates to the eight-argument version.
 */
package com.calbedor.community.common.emojilibrary;

import android.content.Context;
import android.text.Spannable;
import android.util.SparseIntArray;

import com.calbedor.community.common.emojilibrary.emoji.EmojiSpan;

import java.util.HashMap;
import java.util.Map;

public final class EmojiSpanner {
    private static final SparseIntArray emojiCodePoints = new SparseIntArray(1029);
    private static final SparseIntArray emojiTextChars = new SparseIntArray(471);

    /**
     * Shared across all calls, and only non-zero ids are stored, so a name that fails to resolve
     * is looked up again each time.
     */
    private static Map<String, Integer> resourceCache = new HashMap<>();

    private EmojiSpanner() {
    }

    private static boolean isEmojiPrefix(char c) {
        // True for chars 0xE000 to 0xEFFF; for example 0xE001 >> 12 is 0xE, which is 14.
        return c >> 12 == 14;
    }

    private static int resourceForCodePoint(Context context, int codePoint) {
        return emojiCodePoints.get(codePoint);
    }

    private static int variantOf(int codePoint) {
        return 0;
    }

    private static int resourceForChar(char codePoint) {
        return emojiTextChars.get(codePoint);
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize, int emojiAlignment, int emojiTextSize) {
        // textStart 0 and textLength -1 select the whole text.
        addEmojis(context, text, emojiSize, emojiAlignment, emojiTextSize, 0, -1, false);
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize, int emojiAlignment, int emojiTextSize, int textStart, int textLength) {
        addEmojis(context, text, emojiSize, emojiAlignment, emojiTextSize, textStart, textLength, false);
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize, int emojiAlignment, int emojiTextSize, boolean useSystemDefaults) {
        addEmojis(context, text, emojiSize, emojiAlignment, emojiTextSize, 0, -1, useSystemDefaults);
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize, int emojiAlignment, int emojiTextSize, int textStart, int textLength, boolean useSystemDefaults) {
        // With useSystemDefaults true the method does nothing, and existing EmojiSpans stay in
        // place.
        if (!useSystemDefaults) {
            // Exclusive end index. For length 10 and start 2: textLength 5 gives 7, because 5 < 8;
            // textLength 20 gives 10; a negative textLength also gives 10.
            int textLengthToProcess = textLength >= 0 && textLength < text.length() - textStart ? textLength + textStart : text.length();
            // Removes EmojiSpans from the whole text, not only from the scanned range.
            EmojiSpan[] oldSpans = text.getSpans(0, text.length(), EmojiSpan.class);
            for (int i = 0; i < oldSpans.length; i++) {
                text.removeSpan(oldSpans[i]);
            }
            int emojiCount = 0;

            // emojiCount is at least 1 on every path, either from the char table or from
            // charCount, so the loop always advances.
            for (int i = textStart; i < textLengthToProcess; i += emojiCount) {
                emojiCount = 0;
                int res = 0;
                char c = text.charAt(i);
                if (isEmojiPrefix(c)) {
                    res = resourceForChar(c);
                    if (res != 0) { //we got an emoji, increment the emojiCount
                        emojiCount = 1;
                    }
                }
                if (res == 0) {
                    // codePointAt joins a surrogate pair, and charCount then reports 2.
                    int codePoint = Character.codePointAt(text, i);
                    emojiCount = Character.charCount(codePoint);
                    // Code points of 255 and below skip the table but can still start a matched
                    // pair in the lookahead below.
                    if (codePoint > 255) {
                        res = resourceForCodePoint(context, codePoint);
                    }
                    // Looks ahead only when the following code point lies inside the range.
                    if (i + emojiCount < textLengthToProcess) {
                        int nextCodePoint = Character.codePointAt(text, i + emojiCount);
                        if (nextCodePoint == 0xFE0F) { //next char is the variation selector FE0F, possibly followed by the keycap 20E3
                            int nextEmojiCount = Character.charCount(nextCodePoint);
                            if (i + emojiCount + nextEmojiCount < textLengthToProcess) {
                                int lastCodePoint = Character.codePointAt(text, i + emojiCount + nextEmojiCount);
                                if (lastCodePoint == 0x20E3) {
                                    //get the resource for the variant, then add the variant and the last as emojiCount
                                    int codeVar = variantOf(codePoint);
                                    int lastPart = Character.charCount(lastCodePoint);
                                    if (codeVar != 0) {
                                        emojiCount += nextEmojiCount + lastPart;
                                        res = codeVar;
                                    }
                                }
                            }
                        } else if (nextCodePoint == 0x20E3) { //next char is the keycap 20E3
                            //get the resource for the variant, then add the keycap to emojiCount
                            int lastPart = Character.charCount(nextCodePoint);
                            int codeVar = variantOf(codePoint);
                            if (codeVar != 0) {
                                emojiCount += lastPart;
                                res = codeVar;
                            }
                        } else {
                            // Any other following code point is tried as a pair. For 0x1F1FA then
                            // 0x1F1F8 the name is emoji_1f1fa_1f1f8, and a match spans 2 + 2 = 4
                            // chars. This runs for ordinary letters too, not only emoji.
                            int variant = Character.charCount(nextCodePoint);
                            int currentPart = emojiCount;
                            String emoji2 = "emoji_" + Integer.toHexString(codePoint) + "_" + Integer.toHexString(nextCodePoint);
                            int newRes;
                            if (resourceCache.containsKey(emoji2)) {
                                newRes = resourceCache.get(emoji2).intValue();
                            } else {
                                Context appContext = context.getApplicationContext();
                                newRes = context.getResources().getIdentifier(emoji2, "drawable", appContext.getPackageName());
                                if (newRes != 0) resourceCache.put(emoji2, newRes);
                            }
                            // A matched pair replaces the single-code-point result and widens the
                            // span.
                            if (newRes != 0) {
                                emojiCount = currentPart + variant;
                                res = newRes;
                            }
                        }
                    }
                }
                if (res > 0) {
                    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge does
                    // not join the span.
                    text.setSpan(new EmojiSpan(context, res, emojiSize, emojiAlignment, emojiTextSize), i, i + emojiCount, 33);
                }
            }
        }
    }
}
