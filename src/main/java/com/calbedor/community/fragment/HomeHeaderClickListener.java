/*
 * Handles a tap on the home header banner: depending on the banner's type it opens a dynamic's
 * detail page, a web page or a circle's dynamics screen, then sends a tracking event with the
 * fragment's page id and the values it used. Each known type returns without tracking when its id
 * or address is missing, while an unknown type tracks with an empty parameter map. The banner is
 * read from the fragment at click time, so the tap follows whatever banner the fragment holds
 * then.
 */
package com.calbedor.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calbedor.community.activity.common.AHWebViewActivity;
import com.calbedor.community.activity.dynamic.CircleDynamicsActivity;
import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.model.model.CircleModel;

import java.util.HashMap;

class HomeHeaderClickListener implements View.OnClickListener {
    final HomeHeaderFragment headerFragment;

    HomeHeaderClickListener(HomeHeaderFragment homeHeaderFragment) {
        this.headerFragment = homeHeaderFragment;
    }

    @Override
    public void onClick(View view) {
        // A null banner makes the tap do nothing and sends no event.
        if (this.headerFragment.banner != null) {
            // Initial capacity 2 matches the two keys each branch adds.
            HashMap<String, String> eventParams = new HashMap<>(2);

            // banner types: 0 opens a dynamic, 1 a web page, 2 a circle
            switch (this.headerFragment.banner.getType()) {
                case 0:
                    // A dynamic id of zero or below counts as missing.
                    if (this.headerFragment.banner.getDynamicId() > 0L) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("dynamic_id", this.headerFragment.banner.getDynamicId());
                        this.headerFragment.openPageWithBundle(DynamicDetailActivity.class, bundle);

                        eventParams.put("topic_id", String.valueOf(this.headerFragment.banner.getDynamicId()));
                        eventParams.put("type", String.valueOf(this.headerFragment.banner.getType()));
                    } else {
                        return;
                    }
                    break;
                case 1:
                    // TextUtils.isEmpty treats both null and "" as missing.
                    if (!TextUtils.isEmpty(this.headerFragment.banner.getWebAddress())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pageUrl", this.headerFragment.banner.getWebAddress());
                        this.headerFragment.openPageWithBundle(AHWebViewActivity.class, bundle);

                        eventParams.put("url", this.headerFragment.banner.getWebAddress());
                        eventParams.put("type", String.valueOf(this.headerFragment.banner.getType()));
                    } else {
                        return;
                    }
                    break;
                case 2:
                    // Circles are opened with an explicit Intent carrying a CircleModel under
                    // "circle_entity", the same key CircleTagClickListener uses.
                    if (this.headerFragment.banner.bbsId > 0) {
                        CircleModel circleModel = new CircleModel(this.headerFragment.banner.bbsId, "");
                        Intent intent = new Intent(this.headerFragment.getContext(), CircleDynamicsActivity.class);
                        intent.putExtra("circle_entity", circleModel);
                        this.headerFragment.startActivity(intent);

                        eventParams.put("bbs_id", String.valueOf(this.headerFragment.banner.bbsId));
                        eventParams.put("type", String.valueOf(this.headerFragment.banner.getType()));
                    } else {
                        return;
                    }
                    break;
                default:
                    break;
            }

            // For example, a type 2 banner with bbsId 15 tracks {"bbs_id": "15", "type": "2"}.
            this.headerFragment.trackEvent(this.headerFragment.getPageId(), eventParams);
        }
    }
}
