/*
 * Handles a tap on a circle row's follow button. It sends the circle id, read from the button's
 * tag, to the adapter's presenter, then tracks a page view chosen by the listener's current page
 * id.
 */
package com.calbedor.community.adapter;

import android.view.View;

class CircleItemClickListener implements View.OnClickListener {
    final CircleListAdapter adapter;

    CircleItemClickListener(CircleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The cast relies on getView tagging the button with the circle id.
        int topicId = (int) v.getTag();
        adapter.presenter.follow(topicId);

        if(adapter.listener != null && adapter.listener.getPageId().equals("2001000")){
            adapter.listener.trackPageView("2001004");
        }else if(adapter.listener != null && adapter.listener.getPageId().equals("2002000")){
            adapter.listener.trackPageView("2002005");
        }
    }
}
