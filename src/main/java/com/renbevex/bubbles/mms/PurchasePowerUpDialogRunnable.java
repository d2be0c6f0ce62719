/*
 * Builds and shows a two-button purchase dialog on the manager's activity each time it runs. The
 * subclasses only fix the title, message and pack index. The positive button passes that index on
 * through PurchasePowerUpConfirmListener.
 */
package com.renbevex.bubbles.mms;

import android.app.AlertDialog;

class PurchasePowerUpDialogRunnable implements Runnable {

    final CMCCIAPManager manager;
    private final String title;
    private final String message;
    private final int packIndex;

    PurchasePowerUpDialogRunnable(CMCCIAPManager manager, String title, String message, int packIndex) {
        this.manager = manager;
        this.title = title;
        this.message = message;
        this.packIndex = packIndex;
    }

    @Override
    public void run() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(manager.activity);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton("购买", new PurchasePowerUpConfirmListener(manager, packIndex));
            // A null listener means cancelling only dismisses the dialog and orders nothing.
            builder.setNegativeButton("取消", null);
            builder.create().show();
        }
        catch (Exception e) {
            // A failure to build or show the dialog, such as a finishing activity, is printed and
            // goes no further, so the caller never sees it.
            e.printStackTrace();
        }
    }
}
