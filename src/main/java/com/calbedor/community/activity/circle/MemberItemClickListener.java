/*
 * Opens the tapped member's profile, passing the uid as "other_user_uid", for a result that
 * CircleMembersActivity.onActivityResult handles.
 */
package com.calbedor.community.activity.circle;

import android.os.Bundle;

import com.calbedor.community.activity.owner.OtherPersonalCenterActivity;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.model.model.CircleMemberModel;

class MemberItemClickListener implements BaseRecyclerAdapter.ItemCallback<CircleMemberModel> {
    final CircleMembersActivity activity;

    MemberItemClickListener(CircleMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int i, CircleMemberModel model, int clickViewResId, int viewType,
            BaseRecyclerAdapter.ItemClickInfo2 itemClickInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt("other_user_uid", model.getUid());

        // 30001 must stay equal to CircleMembersActivity.REQUEST_PROFILE, which is private there,
        // or the returning results are ignored.
        activity.openPageForResult(OtherPersonalCenterActivity.class, bundle, 30001);

        activity.trackPageView("3003002");
    }

}
