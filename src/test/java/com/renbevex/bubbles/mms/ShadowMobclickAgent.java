/*
 * Robolectric shadow for three static MobclickAgent methods, which BubblesTest reads back from the
 * umeng log in call order to see what the game reported. Methods that are not shadowed here still
 * run the real SDK code.
 */
package com.renbevex.bubbles.mms;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Keeps the analytics SDK off the network in tests: logs (tag umeng) what the game reports to it.
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {

    /**
     * Must stay static with the SDK's exact parameters, or Robolectric does not swap it for the
     * real method.
     */
    @Implementation
    protected static void onEvent(Context context, String event) {
        Log.d("umeng", "event " + event);
    }

    @Implementation
    protected static void onPause(Context context) {
        Log.d("umeng", "pause");
    }

    @Implementation
    protected static void onResume(Context context) {
        Log.d("umeng", "resume");
    }
}
