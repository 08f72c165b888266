/*
 * Runnable that resets the publish page's keyboard when run; when it runs depends on whoever posts
 * it.
 */
package com.calbedor.community.activity.dynamic;

/**
 * 延时重置键盘
 *
 */
class DraftSaveRunnable implements Runnable {

    final DynamicPublishActivity activity;

    DraftSaveRunnable(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.keyboard.reset();
    }
}
