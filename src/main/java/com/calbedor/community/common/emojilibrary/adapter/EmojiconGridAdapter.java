package com.calbedor.community.common.emojilibrary.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.calbedor.community.common.emojilibrary.emoji.Emojicon;

import java.util.List;

/**
 * Cells of an emoji grid: each shows its emoji (Emojicon.toString) in the item layout's text view.
 */
public class EmojiconGridAdapter extends ArrayAdapter<Emojicon> {
    /**
     * tag is kept for callers that pass one; it changes nothing.
     */
    public EmojiconGridAdapter(Context context, int layoutRes, int textViewId, List<Emojicon> emojicons, Object tag) {
        super(context, layoutRes, textViewId, emojicons);
    }
}
