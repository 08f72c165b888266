/*
 * Callback that receives the clicked Emojicon together with a Context.
 */
package com.calbedor.community.common.emojilibrary;

import android.content.Context;

import com.calbedor.community.common.emojilibrary.emoji.Emojicon;

public interface EmojiconClickListener {  
	void onEmojiconClicked(Context context, Emojicon emojicon);  
}
