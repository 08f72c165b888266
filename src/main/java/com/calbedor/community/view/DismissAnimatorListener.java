package com.calbedor.community.view;

import android.animation.Animator;

import com.calbedor.community.common.utils.ResourceUtils;

import rx.Subscription;

class DismissAnimatorListener implements Animator.AnimatorListener {

    final BigPhotoViewer owner;

    DismissAnimatorListener(BigPhotoViewer owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 关闭浏览器
        if (ResourceUtils.isActivityAlive(owner.activity)) {
            // The popup is dismissed only while the activity is alive. A failure is logged, and
            // the cleanup below still runs.
            try {
                owner.popupWindow.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // 信息清理
        owner.pager.setAdapter(null);
        owner.pageViews.clear();
        owner.images.clear();
        
        // 取消所有下载请求
        for (Subscription subscription : owner.loadSubscriptions) {
            // Unsubscribing stops pending loads from delivering into cleared pages. The list is
            // then emptied.
            subscription.unsubscribe();
        }
        owner.loadSubscriptions.clear();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
