package com.calbedor.community.common.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.community.common.R;

/**
 * The app's toast: white text on a dark rounded box in the middle of the screen.
 */
public class CustomToast {
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return makeText(context, 0, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return makeText(context, 0, context.getString(resId), duration);
    }

    /**
     * iconRes (0 for none) is drawn above the text.
     */
    public static Toast makeText(Context context, int iconRes, CharSequence text, int duration) {
        TextView view = (TextView) TextView.inflate(context, R.layout.custom_toast, null);
        view.setText(text);
        view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
