/*
 * Shows the soft keyboard for the search field when run; onCreate posts it 300 ms after the field
 * is bound.
 */
package com.calbedor.community.activity.circle;

class ShowKeyboardRunnable implements Runnable {
    final CircleSearchActivity activity;

    ShowKeyboardRunnable(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showKeyBoard(activity.searchEditText);
    }
}
