// Stand-in for the Cocos2d-x script engine's bridge: it logs the script it is handed instead of
// running it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
