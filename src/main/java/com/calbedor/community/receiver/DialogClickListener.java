/*
 * Positive-button handler for the receiver's data dialog; it does nothing itself, so a click just
 * closes the dialog.
 */
package com.calbedor.community.receiver;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {

    final GexinMessageReceiver receiver;

    DialogClickListener(GexinMessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
