/*
 * Shows the shared sign-in level view as a long toast near the top of the screen, 140 dp down. It
 * reads SignInLevelPopup.popupView when it runs, so showLevel must have inflated it first.
 */
package com.calbedor.community.helper;

import android.view.Gravity;
import android.widget.Toast;

import com.calbedor.community.CustomApplication;
import com.calbedor.community.common.utils.DisplayUtils;

final class ShowPopupRunnable implements Runnable {
    @Override
    public void run() {
        Toast toast = new Toast(CustomApplication.getContext());
        toast.setView(SignInLevelPopup.popupView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, DisplayUtils.dpToPx(140.0F));
        toast.show();
    }
}
