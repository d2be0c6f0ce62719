/*
 * Positive-button handler of a power-up purchase dialog: it logs the pack index it was built with
 * and passes it unchanged to the manager's purchasePowerUpPack, which places the order.
 */
package com.renbevex.bubbles.mms;

import android.content.DialogInterface;
import android.util.Log;

final class PurchasePowerUpConfirmListener implements DialogInterface.OnClickListener {

    private final CMCCIAPManager manager;
    private final int packIndex;

    PurchasePowerUpConfirmListener(CMCCIAPManager manager, int packIndex) {
        this.manager = manager;
        this.packIndex = packIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d("CMCCIAPManager", "on purchase power up pack " + packIndex + " ok button clicked.");
        manager.purchasePowerUpPack(packIndex);
    }
}
