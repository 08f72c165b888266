/*
 * Shows one banner image as a full-width view whose height is two fifths of the screen width. The
 * banner travels in the argument bundle built by newInstance, is read back in onCreate with saved
 * state as a fallback, and is written again in onSaveInstanceState under the same key.
 * onCreateView builds a gray, fixed-size ImageView, and onActivityCreated sets its click listener
 * and, when the banner has a non-empty URL, loads the picture into it with Picasso.
 */
package com.calbedor.community.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbedor.community.R;
import com.calbedor.community.common.component.BaseFragment;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.model.model.BannerModel;
import com.squareup.picasso.Picasso;

/**
 * 首页头部广告
 */
public class HomeHeaderFragment extends BaseFragment {

    private static final String bannerModelKey = "recycler_img_model";
    /**
     * Evaluated once when the class is initialised, so both sizes keep the screen width read at
     * that moment.
     */
    public static final int imageWidth = DisplayUtils.getScreenWidth();
    /**
     * Integer arithmetic: a 1080 px wide screen gives 1080 * 2 / 5 = 432 px.
     */
    public static final int imageHeight = imageWidth * 2 / 5;
    BannerModel banner;
    //页面展示View
    private View imageView;

    public static HomeHeaderFragment newInstance(BannerModel banner) {
        HomeHeaderFragment homeHeaderFragment = new HomeHeaderFragment();
        Bundle backgroud = new Bundle();
        // Stored under the same key onCreate and onSaveInstanceState use; a null banner is stored
        // as null.
        backgroud.putSerializable(bannerModelKey, banner);
        homeHeaderFragment.setArguments(backgroud);
        return homeHeaderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 从 arguments 或保存的状态中取回BannerModel
        Bundle initBundle = getArguments();
        if (initBundle != null) {
            banner = (BannerModel) initBundle.getSerializable(bannerModelKey);
        }
        // Saved state is read only when the arguments gave no banner.
        if (banner == null && savedInstanceState != null) {
            banner = (BannerModel) savedInstanceState.getSerializable(bannerModelKey);
        }
    }

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = new ImageView(getContext());
        imageView.setBackgroundColor(getResources().getColor(R.color.c_11_efeff4));
        // The view is sized to the same width and height the image is resized to below.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, imageHeight));
        return imageView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 若初始化成功后，刷新广告信息
        ImageView imageView = (ImageView) getView();
        imageView.setOnClickListener(new HomeHeaderClickListener(this));
        // With no banner or an empty URL, only the gray background shows, though the click
        // listener is still set.
        if (this.banner != null && !TextUtils.isEmpty(this.banner.getUrl())) {
            // The placeholder shows until the image arrives; skipMemoryCache makes Picasso bypass
            // its memory cache for this request.
            Picasso.with(activity).load(this.banner.getUrl())
                    .placeholder(R.drawable.icon_default_image_big)
                    .resize(imageWidth, imageHeight).skipMemoryCache()
                    .into(imageView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
//        从父组件中移除View
        ViewGroup parentViewGroup = (ViewGroup) getView().getParent();
        // Detaches the image view from its current parent, if it has one. The field itself is
        // cleared later in onDestroy().
        if (parentViewGroup != null)
            parentViewGroup.removeView(imageView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is dropped here, after onDestroyView has detached the view from its parent.
        imageView = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (banner != null) {
            // Nothing is saved for a null banner, so a restore then finds no banner in either
            // bundle.
            outState.putSerializable(bannerModelKey, banner);
        }
    }

    @Override
    public boolean shouldReportPage() {
        return false;
    }

    @Override
    public String getPageId() {
        return "1004001";
    }

}
