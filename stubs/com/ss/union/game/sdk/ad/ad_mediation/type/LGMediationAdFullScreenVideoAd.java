// Stand-in for a loaded full-screen video of the ad SDK: showing it plays it through later on the
// main thread (show, video complete, closed).
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class LGMediationAdFullScreenVideoAd {

    public interface InteractionCallback {
        void onFullVideoAdShow();

        void onFullVideoAdShowFail(int code, String message);

        void onFullVideoAdClick();

        void onFullVideoAdClosed();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();
    }

    private boolean ready = true;
    private InteractionCallback callback;

    public boolean isReady() {
        return ready;
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    public void showFullScreenVideoAd(Activity activity) {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onFullVideoAdShow();
            callback.onVideoComplete();
            callback.onFullVideoAdClosed();
        });
    }

    public void destroy() {
        ready = false;
    }
}
