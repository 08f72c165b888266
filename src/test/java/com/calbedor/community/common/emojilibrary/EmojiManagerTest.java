/*
 * Checks that EmojiManager.parseEmoji puts an EmojiSpan only on emoji that have a picture, and
 * that the characters of the text stay as they were.
 */
package com.calbedor.community.common.emojilibrary;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;

import com.calbedor.community.common.emojilibrary.emoji.EmojiSpan;
import com.calbedor.community.common.emojilibrary.manager.EmojiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiManagerTest {
    @Test
    public void anEmojiWithAPictureBecomesASpan() {
        // The two Chinese characters take indexes 0 and 1. The emoji after them is two surrogate
        // pairs, four chars, so its span runs from 2 to 6.
        Spanned text = EmojiManager.parseEmoji("我爱\uD83C\uDDE8\uD83C\uDDF3!");
        EmojiSpan[] spans = text.getSpans(0, text.length(), EmojiSpan.class);
        assertEquals(1, spans.length);
        assertEquals(2, text.getSpanStart(spans[0]));
        assertEquals(6, text.getSpanEnd(spans[0]));
        assertEquals("我爱\uD83C\uDDE8\uD83C\uDDF3!", text.toString());
    }

    @Test
    public void textWithoutPicturesStaysPlain() {
        // A single surrogate-pair emoji with no picture gets no span, and null input gives empty
        // text rather than failing.
        Spanned text = EmojiManager.parseEmoji("好\uD83D\uDE00");
        assertEquals(0, text.getSpans(0, text.length(), EmojiSpan.class).length);
        assertEquals("", EmojiManager.parseEmoji(null).toString());
    }
}
