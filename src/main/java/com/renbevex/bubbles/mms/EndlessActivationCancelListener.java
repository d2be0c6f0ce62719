/*
 * Click handler that only writes a debug line under the CMCCIAPManager tag, so this button orders
 * nothing and the dialog just closes.
 */
package com.renbevex.bubbles.mms;

import android.content.DialogInterface;
import android.util.Log;

final class EndlessActivationCancelListener implements DialogInterface.OnClickListener {

    private final EndlessActivationDialogRunnable runnable;

    EndlessActivationCancelListener(EndlessActivationDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d("CMCCIAPManager", "on confirm log in cancel button clicked.");
    }
}
