package com.calbedor.community.contract2;

import com.calbedor.community.model.model.BannerModel;
import com.calbedor.community.model.model.CircleDescribeModel;

import java.util.ArrayList;

/**
 * Inherits the whole DynamicListView contract; banners and circle descriptions arrive as
 * ArrayList, not List.
 */
public interface DynamicBannerView extends DynamicListView {

    void showBanners(ArrayList<BannerModel> bannerList);

    void onBannerEmpty();

    void showCircles(ArrayList<CircleDescribeModel> mCircleModelList);
}
