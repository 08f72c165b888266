/*
 * Builds StaticLayout objects for feed text, so callers can measure how the text wraps before it
 * is shown. The small size lays out 13 sp text in a width 20 dp narrower than the width used for
 * 15 sp large text, and any other size value falls back to the large settings. One static
 * TextPaint serves every call, and each call resets the paint's text size before building.
 */
package com.calbedor.community.model.model;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.utils.ResourceUtils;

/**
 * Measures feed text with a shared paint, in a large or a small text size.
 */
class TextLayoutHelper {
    public static final int SIZE_LARGE = 0x01;
    public static final int SIZE_SMALL = 0x02;
    /**
     * No case in buildLayout matches this value, so it takes the default branch, which gives 15 sp
     * text at the full content width.
     */
    public static final int SIZE_EXTRA = 0x03;

    public static final int MAX_LINES = 10;

    private static int linkColor = Color.parseColor("#38639c");

    public static final SpannableStringBuilder expandSuffix = new SpannableStringBuilder("… 全文");
    public static final SpannableStringBuilder ellipsisSuffix = new SpannableStringBuilder("… ");
    public static final int expandSuffixLength = expandSuffix.length();
    public static final int truncatedSuffixLength = ellipsisSuffix.length() + 4;
    /**
     * Screen width less dpToPx(70): if that call returns 210 on a 1080 px screen, text wraps at
     * 870 px.
     */
    private static final int contentWidth
            = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(70);
    private static final int narrowContentWidth
            = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(70 + 20);
    /**
     * Each size is converted from sp to pixels only once, at class load, so it follows the font
     * scale in effect at that moment.
     */
    private static final float textSizeLarge
            = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 15,
            ResourceUtils.getContext().getResources().getDisplayMetrics());
    private static final float textSizeSmall
            = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 13,
            ResourceUtils.getContext().getResources().getDisplayMetrics());
    private static TextPaint sharedPaint = null;

    static {
        sharedPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        sharedPaint.density = ResourceUtils.getContext().getResources().getDisplayMetrics().density;
        sharedPaint.setTextSize(textSizeLarge);
    }

    public static Layout buildLayout(Spanned spanned, int size) {
        int ctWidth = contentWidth;
        switch (size) {
            case SIZE_LARGE:
                ctWidth = contentWidth;
                sharedPaint.setTextSize(textSizeLarge);
                break;
            case SIZE_SMALL:
                ctWidth = narrowContentWidth;
                sharedPaint.setTextSize(textSizeSmall);
                break;
            default:
                sharedPaint.setTextSize(textSizeLarge);
                break;
        }
        return new StaticLayout(spanned, sharedPaint,
                ctWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f,
                true);
    }
}
