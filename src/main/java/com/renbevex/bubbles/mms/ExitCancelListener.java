package com.renbevex.bubbles.mms;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {

    private final Bubbles bubbles;

    ExitCancelListener(Bubbles bubbles) {
        this.bubbles = bubbles;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing happens
    }
}
