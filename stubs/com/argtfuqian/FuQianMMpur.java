// Stand-in for the billing service, which is not available here.
// No order is ever paid: every order is reported back to the listener as failed.
package com.argtfuqian;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

public class FuQianMMpur {

    private static final String TAG = "FuQianMMpur";
    private static final int INIT_OK = 100;
    private static final int ORDER_NOT_PAID = 401;

    private static OnPurchaseListener listener_ = null;

    public static void mmInit(Activity activity, OnPurchaseListener listener) {
        Log.d(TAG, "mmInit");
        listener_ = listener;
        listener.onInitFinish(INIT_OK);
    }

    public static void mmOrder(String paycode) {
        Log.d(TAG, "mmOrder " + paycode);
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("Paycode", paycode);
        listener_.onBillingFinish(ORDER_NOT_PAID, result);
    }
}
