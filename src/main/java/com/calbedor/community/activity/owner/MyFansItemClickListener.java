/*
 * Opens the profile of a tapped fan in MyFansFragment: it records page view "4004004", reads the
 * row's model from fansAdapter and passes its uid as "other_user_uid" to
 * OtherPersonalCenterActivity.
 */
package com.calbedor.community.activity.owner;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.community.model.model.FollowFansUserModel;

class MyFansItemClickListener implements AdapterView.OnItemClickListener {

    final MyFansFragment fragment;

    MyFansItemClickListener(final MyFansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        fragment.trackPageView("4004004");
        FollowFansUserModel model = fragment.fansAdapter.getModel(position);
        // A position without a model opens nothing, though the page view has already been
        // recorded.
        if (model != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("other_user_uid", model.getUid());
            fragment.openPageWithBundle(OtherPersonalCenterActivity.class, bundle);
        }
    }
}
