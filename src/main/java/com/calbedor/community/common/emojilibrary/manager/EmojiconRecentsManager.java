package com.calbedor.community.common.emojilibrary.manager;

import android.content.Context;

import com.calbedor.community.common.emojilibrary.emoji.Emojicon;

import java.util.ArrayList;

/**
 * The emoji used last, most recent first, at most MAX of them, for the life of the process.
 */
public class EmojiconRecentsManager extends ArrayList<Emojicon> {
    private static final int MAX = 34;
    private static EmojiconRecentsManager instance;

    private EmojiconRecentsManager() {
    }

    public static synchronized EmojiconRecentsManager getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiconRecentsManager();
        }
        return instance;
    }

    public void push(Emojicon emojicon) {
        remove(emojicon);
        add(0, emojicon);
        if (size() > MAX) {
            remove(MAX);
        }
    }
}
