package com.calbedor.community.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final BigPhotoViewer owner;

    CloseClickListener(BigPhotoViewer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        // Closes the viewer on any click of the view this is attached to.
        owner.dismiss();
    }
}
