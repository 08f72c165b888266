package com.calbedor.community.common.utils;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Class that contains handy methods related to the device resource (physical on-device display).
 */
public class DisplayUtils
{
    /**
     * Cached on first use from ResourceUtils' context and shared by every conversion below.
     */
    private static DisplayMetrics displayMetrics;

    public static int getStatusBarHeight( Context context ) {
        int result = 0;
        try {

            // Looks up the framework dimen by name. Returns 0 when the resource is absent or the
            // lookup throws.
            int resourceId = context.getResources( ).getIdentifier( "status_bar_height", "dimen", "android" );
            if ( resourceId > 0 ) {
                result = context.getResources( ).getDimensionPixelSize( resourceId );
            }

        } catch ( Exception e ) {
        }

        return result;
    }

    /**
     * 现在应该统一只使用一个dpToPx 移除这个
     * @param context
     * @param dp
     * @return
     */
    @Deprecated
    public static int dpToPxWithContext(Context context,int dp){
        // The context argument is ignored; the cached display metrics are used instead.
        return dpToPx(dp);
    }
    /**
     * Converts Px to Dp.
     *
     * @param pxValue Px to be converted into Dp.
     * @return the equivalent Dp value.
     */
    public static int pxToDp(int pxValue) {
        final float scale = getDisplayMetrics().density;
        // Adding 0.5 rounds non-negative results to nearest: 50 px at density 3.0 gives 16.67 +
        // 0.5, which truncates to 17.
        return (int) (pxValue / scale + 0.5f);
    }
    private static DisplayMetrics getDisplayMetrics(){
        if(displayMetrics==null){
            displayMetrics=ResourceUtils.getContext().getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }
    /**
     * Converts Dp to Px.
     *
     * @param dpValue Dp to be converted into Px.
     * @return the equivalent Px value.
     */
    public static int dpToPx(float dpValue) {
        // For example, 10 dp at density 2.75 is 27.5 px, which rounds to 28.
        return (int) ((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getDisplayMetrics()) + 0.5f));
    }

    /**
     * Converts Sp to Px.
     *
     * @param spValue Sp to be converted to Px.
     * @return the equivalent Px value.
     */
    public static int spToPx(int spValue) {

        float scaledDensity = getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale, so results change with the system font
        // size.
        return (int) (spValue * scaledDensity + 0.5f);
    }

    /**
     * @return the size of the device's full screen height, in pixels.
     */
    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * @return the size of the device's full screen width, in pixels.
     */
    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getDimensionPixelSize(@DimenRes int id) {
        return ResourceUtils.getContext().getResources().getDimensionPixelSize(id);
    }

    public static int getDimensionPixelSizeFromRes(@DimenRes int id) {
        return ResourceUtils.getContext().getResources().getDimensionPixelSize(id);
    }


}
