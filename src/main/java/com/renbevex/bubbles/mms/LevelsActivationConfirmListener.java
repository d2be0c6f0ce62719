package com.renbevex.bubbles.mms;

import android.content.DialogInterface;
import android.util.Log;

final class LevelsActivationConfirmListener implements DialogInterface.OnClickListener {

    private final LevelsActivationDialogRunnable runnable;

    LevelsActivationConfirmListener(LevelsActivationDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d("CMCCIAPManager", "on confirm log in ok button clicked.");
        runnable.manager.activateLevels();
    }
}
