// Stand-in for the cocos2d-x engine's activity, which is not available here.
// It only keeps the running activity for getContext().
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    private static Context context_ = null;

    /**
     * Unlike cocos2d-x, this onCreate sets up no GL view and starts no engine.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context_ = this;
    }

    public static Context getContext() {
        return context_;
    }
}
