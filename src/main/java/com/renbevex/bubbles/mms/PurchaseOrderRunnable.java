package com.renbevex.bubbles.mms;

final class PurchaseOrderRunnable implements Runnable {

    private final CMCCIAPManager manager;
    private final String paycode;

    PurchaseOrderRunnable(CMCCIAPManager manager,String paycode) {
        this.manager = manager;
        this.paycode = paycode;

    }

    @Override
    public void run() {
    }
}
