/*
 * Stand-in for the Umeng social SDK's shared image (the SDK is served by no registry here): a
 * drawable resource or an image URL; the stand-in ShareAction sends nothing.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resourceId) {
    }

    public UMImage(Context context, String url) {
    }
}
