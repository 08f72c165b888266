/*
 * Stand-in for the Umeng social SDK's share listener (the SDK is served by no registry here). The
 * stand-in ShareAction calls only onError.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
