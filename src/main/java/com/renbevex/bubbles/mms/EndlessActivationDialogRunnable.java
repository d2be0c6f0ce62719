package com.renbevex.bubbles.mms;

import android.app.AlertDialog;

final class EndlessActivationDialogRunnable implements Runnable {

    final CMCCIAPManager manager;

    EndlessActivationDialogRunnable(CMCCIAPManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(manager.activity);
            builder.setTitle("激活无限模式");
            builder.setMessage("无限模式不限时间，不限数量，无限畅玩，挑战极限，马上激活吧！");
            builder.setPositiveButton("激活", new EndlessActivationConfirmListener(this));
            builder.setNegativeButton("取消", new EndlessActivationCancelListener(this));
            builder.create().show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
