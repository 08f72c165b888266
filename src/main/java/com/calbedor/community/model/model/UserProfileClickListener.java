/*
 * Opens another user's profile screen when the link is clicked, passing the uid given at
 * construction in an internal launch intent.
 */
package com.calbedor.community.model.model;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.textlink.ClickableLink;
import com.calbedor.textlink.LinkDispatcher;

class UserProfileClickListener extends ClickableLink {

    private int userUid;

    public UserProfileClickListener(int userUid, LinkDispatcher linkDispatcher) {
        super(null,linkDispatcher);
        this.userUid = userUid;
    }

    @Override
    public void onClick(View widget) {
        super.onClick(widget);

        // The click context must be a BaseActivity, or this cast fails.
        BaseActivity activity = (BaseActivity) widget.getContext();

        Intent intent = new Intent("com.calbedor.community.action_LAUNCH_INNER", Uri.parse("chezhu://user/other"));
        intent.putExtra("other_user_uid", userUid);
        activity.startActivityWithTransition(intent);
    }
}
