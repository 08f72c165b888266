/*
 * Handles a tap on a member's follow control. It passes the member model that bindMember left in
 * the view's tag to the presenter, then tracks a page view if an action listener is set.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.model.model.CircleMemberModel;

class CircleMemberClickListener implements View.OnClickListener {
    final CircleMemberAdapter adapter;
    CircleMemberClickListener(CircleMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag != null) {
            CircleMemberModel member = (CircleMemberModel) tag;
            adapter.presenter.followMember(member);
            if(adapter.listener != null)
                adapter.listener.trackPageView("3003001");
        }
    }
}
