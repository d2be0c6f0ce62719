// Stand-in for the debug log helper, which is not available here.
package com.example.smalitest;

import android.util.Log;

public class HdkLogUtils {

    public static void printObjLogs(String tag, String message) {
        Log.d(tag, message);
    }
}
