/*
 * Subclasses the imported share callback activity without adding any behaviour.
 */
package com.calbedor.umeng.weibo;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
