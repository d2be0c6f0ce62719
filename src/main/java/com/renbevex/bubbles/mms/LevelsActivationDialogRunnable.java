package com.renbevex.bubbles.mms;

import android.app.AlertDialog;

final class LevelsActivationDialogRunnable implements Runnable {

    final CMCCIAPManager manager;

    LevelsActivationDialogRunnable(CMCCIAPManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(manager.activity);
            builder.setTitle("激活关卡");
            builder.setMessage("后面的关卡更精彩哦，130多关每一关都是精心设计，多达二十多种小球和强大道具，马上激活吧！");
            builder.setPositiveButton("激活", new LevelsActivationConfirmListener(this));
            builder.setNegativeButton("取消", new LevelsActivationCancelListener(this));
            builder.create().show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
