/*
 * Routes a post button selection to a publish screen only when the session's login check passes.
 * Types 1 and 3 open the dynamic publish URI with first argument 0 and 4, type 2 opens posts
 * publishing with an empty bundle, and other types do nothing.
 */
package com.calbedor.community.fragment;

import android.os.Bundle;

import com.calbedor.community.activity.dynamic.DynamicPublishActivity;
import com.calbedor.community.activity.posts.PostsPublishActivity;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.view.PostButton;

class HomePostButtonListener implements PostButton.PostButtonListener
{
  final HomeNewFragment fragment;

  HomePostButtonListener(HomeNewFragment homeNewFragment) {
    this.fragment = homeNewFragment;
  }

  @Override
  public void onSelect(int type)
  {
    if (UserSession.getInstance().checkLoginOrRedirect(this.fragment.activity)) {
      if (type == 1) {
        this.fragment.openUri(DynamicPublishActivity.buildPublishUri(0, 0, ""));
      } else if (type == 2) {
        Bundle bundle = new Bundle();
        this.fragment.openPageWithBundle(PostsPublishActivity.class, bundle);
      } else if (type == 3) {
        this.fragment.openUri(DynamicPublishActivity.buildPublishUri(4, 0, ""));
      }
    }
  }
}
