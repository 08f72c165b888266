/*
 * Wraps the text of one emoji and lazily builds, once, the shared list that the keyboard pages
 * slice. Equality and hashing go by that text, so two entries with the same text compare equal.
 */
package com.calbedor.community.common.emojilibrary.emoji;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One emoji of the keyboard, as the text it inserts.
 */
public class Emojicon implements Serializable {
    private static final long serialVersionUID = 1L;
    private static List<Emojicon> all;
    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }

    /**
     * The keyboard's emoji: the Chinese flag, then the smileys U+1F600 to U+1F64F.
     */
    public static synchronized List<Emojicon> getAll() {
        // Because getAll is synchronized, only one thread builds the list, and every caller gets
        // the same mutable instance.
        if (all == null) {
            all = new ArrayList<>();
            // Each toChars call yields a surrogate pair, so this single entry is four chars long.
            all.add(new Emojicon(new String(Character.toChars(0x1f1e8)) + new String(Character.toChars(0x1f1f3))));
            // The inclusive range covers 0x50 code points, adding 80 emoji, so the list holds 81
            // in all.
            for (int codePoint = 0x1f600; codePoint <= 0x1f64f; codePoint++) {
                all.add(new Emojicon(new String(Character.toChars(codePoint))));
            }
        }
        return all;
    }

    @Override
    public String toString() {
        return emoji;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Emojicon && emoji.equals(((Emojicon) o).emoji);
    }

    @Override
    public int hashCode() {
        return emoji.hashCode();
    }
}
