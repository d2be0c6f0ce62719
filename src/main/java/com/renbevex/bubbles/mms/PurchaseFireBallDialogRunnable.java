/*
 * Power-up purchase dialog with fire ball texts; confirming orders pack 1.
 */
package com.renbevex.bubbles.mms;

final class PurchaseFireBallDialogRunnable extends PurchasePowerUpDialogRunnable {

    PurchaseFireBallDialogRunnable(CMCCIAPManager manager) {
        super(manager, "购买火球", "火球能烧掉一路上所有的泡泡，马上购买吧！", 1);
    }
}
