// Stand-in for a loaded rewarded video of the ad SDK: showing it plays it through later on the
// main thread (show, video complete, verified reward, closed).
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Every show reports a verified reward with the request's amount and name, and
 * setInteractionCallback must come first because playback calls it.
 */
public class LGMediationAdRewardVideoAd {

    public interface InteractionCallback {
        void onRewardedAdShow();

        void onRewardedAdShowFail(int code, String errorMsg);

        void onRewardClick();

        void onRewardedAdClosed();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    private final int rewardAmount;
    private final String rewardName;
    private boolean ready = true;
    private InteractionCallback callback;

    public LGMediationAdRewardVideoAd(int rewardAmount, String rewardName) {
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
    }

    public boolean isReady() {
        return ready;
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    public void showRewardVideoAd(Activity activity) {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onRewardedAdShow();
            callback.onVideoComplete();
            callback.onRewardVerify(true, rewardAmount, rewardName);
            callback.onRewardedAdClosed();
        });
    }

    public void destroy() {
        ready = false;
    }
}
