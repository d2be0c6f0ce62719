/*
 * Power-up purchase dialog with gold coin texts; confirming orders pack 3.
 */
package com.renbevex.bubbles.mms;

final class PurchaseGoldCoinsDialogRunnable extends PurchasePowerUpDialogRunnable {

    PurchaseGoldCoinsDialogRunnable(CMCCIAPManager manager) {
        super(manager, "购买金币", "金币可以兑换各种强大道具，马上购买吧！", 3);
    }
}
