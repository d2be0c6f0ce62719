/*
 * Power-up purchase dialog with bumper texts; confirming orders pack 2.
 */
package com.renbevex.bubbles.mms;

final class PurchaseBumperDialogRunnable extends PurchasePowerUpDialogRunnable {

    PurchaseBumperDialogRunnable(CMCCIAPManager manager) {
        super(manager, "购买挡板", "挡板让泡泡反弹回来，再也不怕漏球，马上购买吧！", 2);
    }
}
