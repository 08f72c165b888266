package com.calbedor.community.helper;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

import com.calbedor.community.common.utils.PreferenceUtils;

/**
 * A one-time guide: its picture over the whole screen until it is tapped, shown the first time its
 * key is asked for and never again.
 */
public class GuideOverlay {

    public static void showGuideOverlay(Context context, @DrawableRes int drawableRes, String prefsKey) {
        if ("1".equals(PreferenceUtils.getString(prefsKey, ""))) {
            return;
        }
        PreferenceUtils.putString(prefsKey, "1");
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        ImageView guide = new ImageView(context);
        guide.setImageResource(drawableRes);
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(guide);
        dialog.show();
    }
}
