/*
 * Holds one full-screen and one rewarded slot for the activity and starts loading both as soon as
 * it is built. Scripts reach the slots through the static Show methods, which move the call onto
 * the UI thread. The slots report back through EvalString, which runs a one-argument script call
 * on the engine's thread.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.javascript.ad.FullScreenVideoAd;
import org.cocos2dx.javascript.ad.RewardVideoAd;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Joins the ad slots to the game's scripts: the scripts call the static Show methods, and the slots
 * call the scripts back through EvalString.
 */
public class SdkController {

    private static final String TAG = "SdkController";

    /**
     * Set by AppActivity.onCreate; the static Show methods throw NullPointerException if it is
     * still null.
     */
    public static SdkController controller;

    AppActivity activity;
    FullScreenVideoAd fullScreenVideoAd;
    RewardVideoAd rewardVideoAd;

    SdkController(AppActivity activity) {
        this.activity = activity;
        fullScreenVideoAd = new FullScreenVideoAd(activity);
        rewardVideoAd = new RewardVideoAd(activity);
        fullScreenVideoAd.loadFullScreenVideo();
        rewardVideoAd.loadRewardVideo();
    }

    public static void appLog(String event, String value) {
        Log.d(TAG, event + ": " + value);
    }

    /**
     * Calls the scripts' function name with arg as a string, on the engine's thread.
     */
    public void EvalString(String name, String arg) {
        // For example, name videoAdReward with an empty arg gives videoAdReward('').
        String script = name + "('" + arg + "')";
        activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }

    // Called by the scripts through jsb.reflection.callStaticMethod.
    public static void ShowFullScreenVideo() {
        controller.activity.runOnUiThread(() -> controller.fullScreenVideoAd.ShowFullScreenVideo());
    }

    // Called by the scripts through jsb.reflection.callStaticMethod.
    public static void ShowRewardVideo() {
        controller.activity.runOnUiThread(() -> controller.rewardVideoAd.ShowRewardVideo());
    }
}
