package com.calbedor.community.view;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

    final BigPhotoViewer owner;

    BackKeyListener(BigPhotoViewer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        boolean consume = false;
        // Only the first back-key down counts, so repeats and the key-up never close twice. Other
        // keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 关闭图片浏览器
            owner.dismiss();
            consume = true;
        }
        return consume;
    }
}
