/*
 * Wraps the mediation SDK's full-screen video ad for the activity. The constructor builds one
 * request DTO, loadFullScreenVideo sends it and keeps the ad that the listener hands back, and
 * ShowFullScreenVideo plays a ready ad or starts a load when none is ready. Both paths share
 * isLoadingAd, so while a load is pending every load and show call logs and returns. The
 * interaction callbacks drop the stored ad, and onDestroy releases whatever ad is still held.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SdkController;

public class FullScreenVideoAd {

    private static final String TAG = "JS FullScreenVideoAd";

    /**
     * The constructor copies this into the DTO once, so it must be set before construction; the
     * log lines read the current value on every call.
     */
    public static String SAMPLE_CODE_ID_VERTICAL = "YOUR_FULLSCREEN_CODE_ID";

    private LGMediationAdFullScreenVideoAd fullScreenVideoAd;

    /**
     * Raised after each load is issued and lowered only by the three load listener callbacks;
     * nothing else resets it, so until one of them fires, loads and shows keep returning early.
     */
    private boolean isLoadingAd;

    private LGMediationAdFullScreenVideoAdDTO fullScreenVideoDTO;

    private AppActivity activity;

    public FullScreenVideoAd(AppActivity act) {
        this.activity = act;
        createFullScreenVideoAdDTO();
    }

    private void createFullScreenVideoAdDTO() {
        if (isLoadingAd) {
            Log.e(TAG, "广告正在加载中...");
            return;
        }

        // One DTO is built here and reused by every later load request.
        fullScreenVideoDTO = new LGMediationAdFullScreenVideoAdDTO();

        fullScreenVideoDTO.context = activity;
        fullScreenVideoDTO.codeID = SAMPLE_CODE_ID_VERTICAL;
        fullScreenVideoDTO.videoPlayOrientation = 1;
        fullScreenVideoDTO.userID = "user123";
        fullScreenVideoDTO.isPopDownLoadWindow = true;
    }

    public void loadFullScreenVideo() {
        if (isLoadingAd) {
            Log.e(TAG, "广告正在加载中...");
            return;
        }
        // The request event is logged before the SDK call; the error and load callbacks log the
        // matching send events.
        SdkController.appLog("ohayoo_game_request", "全屏视频_" + SAMPLE_CODE_ID_VERTICAL);
        LGAdManager.getMediationAdService().loadFullScreenVideoAd(activity, fullScreenVideoDTO, new LGMediationAdService.MediationFullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                isLoadingAd = false;
                Log.e(TAG, "全屏广告报错: code:" + code + ",message:" + message);
                SdkController.appLog("ohayoo_game_send", "全屏视频_" + SAMPLE_CODE_ID_VERTICAL + "_" + message);
            }

            @Override
            public void onFullVideoAdLoad(LGMediationAdFullScreenVideoAd lgMediationAdFullScreenVideoAd) {
                isLoadingAd = false;
                Log.d(TAG, "全屏广告加载中");
                // The load and cached callbacks both store the ad, so whichever arrives last is
                // the one shown.
                fullScreenVideoAd = lgMediationAdFullScreenVideoAd;
                SdkController.appLog("ohayoo_game_send", "全屏视频_2000_" + SAMPLE_CODE_ID_VERTICAL);
            }

            @Override
            public void onFullVideoCached(LGMediationAdFullScreenVideoAd lgMediationAdFullScreenVideoAd) {
                isLoadingAd = false;
                Log.e(TAG, "全屏视频 Cached");

                fullScreenVideoAd = lgMediationAdFullScreenVideoAd;
            }
        });

        // The flag goes up only after the request has been handed to the SDK; any of the three
        // callbacks above lowers it.
        isLoadingAd = true;
    }

    public void ShowFullScreenVideo() {
        // A pending load makes this call do nothing at all: no show, no new load and no event to
        // the script side.
        if (isLoadingAd) {
            Log.e(TAG, "广告正在加载中...");
            return;
        }
        // An ad that is held but not yet ready falls to the else branch, which asks for another
        // load.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isReady()) {
            // Every end state except a show event drops the reference, so a used ad is never shown
            // twice. Only a close or a failed show starts the next load.
            fullScreenVideoAd.setInteractionCallback(new LGMediationAdFullScreenVideoAd.InteractionCallback() {
                @Override
                public void onFullVideoAdShow() {
                    Log.e(TAG, "全屏广告显示");
                    SdkController.appLog("ohayoo_game_show", "全屏视频_" + SAMPLE_CODE_ID_VERTICAL);
                }

                @Override
                public void onFullVideoAdShowFail(int code, String message) {
                    fullScreenVideoAd = null;
                    Log.e(TAG, "全屏广告显示失败 code = " + code + "--message = " + message);
                    SdkController.controller.EvalString("videoAdRecoveryMusic","");
                    loadFullScreenVideo();
                }

                @Override
                public void onFullVideoAdClick() {
                    Log.e(TAG, "全屏广告点击");

                    fullScreenVideoAd = null;
                }

                @Override
                public void onFullVideoAdClosed() {
                    Log.e(TAG, "全屏广告关闭");

                    // Close, video error and a failed show send videoAdRecoveryMusic to the script
                    // side. The other end states do not.
                    loadFullScreenVideo();
                    fullScreenVideoAd = null;
                    SdkController.controller.EvalString("videoAdRecoveryMusic","");
                }

                @Override
                public void onVideoComplete() {
                    Log.e(TAG, "全屏广告 Complete");

                    fullScreenVideoAd = null;
                }

                @Override
                public void onVideoError() {
                    Log.e(TAG, "全屏广告报错");

                    fullScreenVideoAd = null;
                    SdkController.controller.EvalString("videoAdRecoveryMusic","");
                }

                @Override
                public void onSkippedVideo() {
                    Log.e(TAG, "全屏广告跳过");

                    fullScreenVideoAd = null;
                }
            });
            // The callback is attached before show is called, so the show, close and failure
            // events reach the handlers above.
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        } else {
            Log.e(TAG, "请先加载广告");
            loadFullScreenVideo();
        }
    }

    /**
     * Releases the held ad through the SDK; after any end state has nulled the reference, this
     * does nothing.
     */
    public void onDestroy() {
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.destroy();
            fullScreenVideoAd = null;
        }
    }

}
