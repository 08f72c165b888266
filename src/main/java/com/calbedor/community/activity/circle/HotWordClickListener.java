/*
 * Runs a search for a tapped hot-word chip by copying its text into the search field and
 * submitting it, then records a page view.
 */
package com.calbedor.community.activity.circle;

import android.view.View;

class HotWordClickListener implements View.OnClickListener {
    final CircleSearchActivity activity;

    HotWordClickListener(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CircleSearchActivity.HotWordTextView view = (CircleSearchActivity.HotWordTextView) v;
        // Set before setText, which fires the field's text watchers, so they already see the
        // hot-word flag.
        activity.fromHotWord = true;

        activity.searchEditText.setText(view.getText());
        activity.submitSearch();

        activity.trackPageView("2002001");
    }
}
