/*
 * Turns a post button choice in the circle dynamics activity into the matching publish screen,
 * pre-filled with the current circle id and name, once the user is logged in.
 */
package com.calbedor.community.activity.dynamic;

import android.os.Bundle;

import com.calbedor.community.activity.posts.PostsPublishActivity;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.view.PostButton;

/*package*/ class CircleDynamicsPostButtonListener implements PostButton.PostButtonListener {

    private final CircleDynamicsActivity activity;

    CircleDynamicsPostButtonListener(CircleDynamicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int type) {
        // The name stays an empty string when the activity has no circle loaded.
        String circleName = "";
        if (activity.circle != null) circleName = activity.circle.getCircleName();

        // If the login check fails nothing is opened.
        if (UserSession.getInstance().checkLoginOrRedirect(activity.self)) {
            // Type 1 builds a publish URI with kind 0 and type 3 with kind 4; type 2 opens the
            // posts editor with a circle tag, and any other value does nothing.
            if (type == 1) {
                activity.openUri(DynamicPublishActivity.buildPublishUri(0, activity.circleId, circleName));
            } else if (type == 2) {
                Bundle bundle = new Bundle();
                DynamicAndReplyModel.DynamicTag tag = new DynamicAndReplyModel.DynamicTag(activity.circleId, circleName);
                bundle.putInt("circle_id", activity.circleId);
                bundle.putParcelable("dynamic_tag", tag);
                activity.openPageWithBundle(PostsPublishActivity.class, bundle);
            } else if (type == 3) {
                activity.openUri(DynamicPublishActivity.buildPublishUri(4, activity.circleId, circleName));
            }
        }
    }
}
