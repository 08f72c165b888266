package com.calbedor.community.view;

class PopupDismissRunnable implements Runnable {

    final BladeView bladeView;

    PopupDismissRunnable(BladeView view) {
        bladeView = view;
    }

    @Override
    public void run() {

        // Does nothing when the popup was never created or is already closed.
        if (bladeView.popup != null && bladeView.popup.isShowing()) {
            bladeView.popup.dismiss();
        }
    }
}
