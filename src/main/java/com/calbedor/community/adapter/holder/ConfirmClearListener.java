/*
 * Yes-button handler of the clear-text dialog: it calls back into the owning
 * AnnotationClickListener, which empties and closes the annotation box.
 */
package com.calbedor.community.adapter.holder;

import android.view.View;

class ConfirmClearListener implements View.OnClickListener {

    final AnnotationClickListener holder;

    ConfirmClearListener(AnnotationClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.resetAnnotation();
    }
}
