/*
 * Opens the large photo page for a tapped feedback screenshot with a zoom-in transition. It passes
 * the activity's whole selected image list and the tapped image's index.
 */
package com.calbedor.community.activity.owner;

import android.os.Bundle;
import android.view.View;

import com.calbedor.community.R;
import com.calbedor.community.activity.dynamic.DynamicBigPhotoActivity;
import com.calbedor.community.common.interfaces.BaseInitialization;

/**
 * 点击反馈截图，打开大图页面
 */
class FeedBackImageClickListener implements View.OnClickListener {
    
    final FeedBackActivity activity;

    FeedBackImageClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ImageList", activity.selectedImages);
        // The index comes from the view tag stored under R.id.addimage, so the code that binds the
        // image must set that tag to an Integer or the cast fails.
        bundle.putInt("ImagePosition", (Integer) view.getTag(R.id.addimage));
        bundle.putString("image_from", "publish");
        activity.openPageForResultWithTransition(DynamicBigPhotoActivity.class, bundle, 10002, BaseInitialization.TransitionType.ZOOM_IN);
    }
}
