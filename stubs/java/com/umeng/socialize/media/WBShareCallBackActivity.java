/*
 * Stand-in for the Umeng social SDK's Weibo share callback screen (the SDK is served by no
 * registry here): Weibo never calls back here, so it closes as soon as it opens.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
