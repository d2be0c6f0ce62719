package com.renbevex.bubbles.mms;

import android.widget.Toast;

final class PowerUpPackSuccessRunnable implements Runnable {

    private final CMCCIAPManager manager;
    private final int packIndex;

    PowerUpPackSuccessRunnable(CMCCIAPManager manager, int packIndex) {
        this.manager = manager;
        this.packIndex = packIndex;
    }

    @Override
    public void run() {
        try {
            Toast.makeText(manager.context, "购买成功", Toast.LENGTH_LONG).show();
            CMCCIAPManager.nativeOnPurchasePowerUpPackSuccess(packIndex);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
