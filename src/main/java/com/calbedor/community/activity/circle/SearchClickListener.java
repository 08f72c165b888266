/*
 * Makes the search button run the same submitSearch path on the owning activity that suggestion
 * taps use.
 */
package com.calbedor.community.activity.circle;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final CircleSearchActivity activity;

    SearchClickListener(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitSearch();
    }
}
