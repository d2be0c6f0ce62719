package com.renbevex.bubbles.mms;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

    private final Bubbles bubbles;

    ExitConfirmListener(Bubbles bubbles) {
        this.bubbles = bubbles;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Close the game activity
        bubbles.finish();
    }
}
