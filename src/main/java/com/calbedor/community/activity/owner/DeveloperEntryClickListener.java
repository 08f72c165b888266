/*
 * Counts taps in AboutActivity's shared clickCount field; the fifth tap opens DeveloperActivity
 * and sets the count back to zero, so this repeats every five taps.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

class DeveloperEntryClickListener implements View.OnClickListener {

    final AboutActivity activity;

    DeveloperEntryClickListener(final AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.clickCount++;
        if (activity.clickCount == 5) {
            activity.openPage(DeveloperActivity.class);
            activity.clickCount = 0;
        }
    }
}
