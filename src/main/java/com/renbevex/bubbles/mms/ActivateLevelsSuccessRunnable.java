package com.renbevex.bubbles.mms;

import android.widget.Toast;

import com.example.smalitest.HdkLogUtils;

final class ActivateLevelsSuccessRunnable implements Runnable {

    private final CMCCIAPManager manager;

    ActivateLevelsSuccessRunnable(CMCCIAPManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            Toast.makeText(manager.context, "激活成功", Toast.LENGTH_LONG).show();
            HdkLogUtils.printObjLogs("CMCCIAPManager","CMCCIAPManager--nativeOnActivateLevelsSuccess()");
            CMCCIAPManager.nativeOnActivateLevelsSuccess();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
