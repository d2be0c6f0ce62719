// Stand-in for the analytics SDK, which is not available here: it logs what it is given.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public class a_2 {

    private static final String TAG = "umeng";

    public static void a(Context context, String event) {
        Log.d(TAG, "event " + event);
    }

    public static void a(Context context) {
        Log.d(TAG, "pause");
    }

    public static void b(Context context) {
        Log.d(TAG, "resume");
    }
}
