/*
 * RxJava action that switches the chooser's error layout to type 2, the empty state named in the
 * class doc.
 */
package com.calbedor.community.activity.dynamic;

import rx.functions.Action0;

/**
 * 切换空布局状态
 *
 */
class PhotoChooseEmptyCallback implements Action0 {

    final AhPhotoChooseActivity activity;

    PhotoChooseEmptyCallback(AhPhotoChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.errorLayout.setErrorType(2);
    }
}
