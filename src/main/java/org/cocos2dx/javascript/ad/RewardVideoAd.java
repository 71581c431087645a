/*
 * Wraps the mediation SDK's rewarded video ad and reports results to the script side through
 * SdkController. The constructor builds one request DTO, loadRewardVideo sends it and stores the
 * ad from the listener, and ShowRewardVideo plays a ready ad, or otherwise tells the script the
 * reward failed and starts a load. isRewardLoadingAd blocks load and show while a request is
 * pending; a listener callback clears it, or the delayReset timer does if no callback comes. The
 * reward reaches the script only from the verify callback.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SdkController;

public class RewardVideoAd {

    private static final String TAG = "JS RewardVideoAd";

    /**
     * The constructor copies this into the DTO, so it must be set before construction; the log
     * lines read its current value.
     */
    public static String REWARD_SAMPLE_CODE_ID_VERTICAL = "YOUR_REWARD_CODE_ID";

    private LGMediationAdRewardVideoAd rewardVideoAd;
    /**
     * Raised after each load is issued and lowered by any load callback or by the delayReset task,
     * which runs on the Timer's thread.
     */
    private boolean isRewardLoadingAd = false;
    private boolean isLoadingAd;
    /**
     * Guards delayReset so that at most one reset timer is pending at a time.
     */
    boolean isRun = false;

    private AppActivity activity;
    LGMediationAdRewardVideoAdDTO rewardVideoADDTO;

    public RewardVideoAd(AppActivity act) {
        this.activity = act;
        createRewardVideoAdDTO();
    }

    private void createRewardVideoAdDTO() {
        Log.e(TAG, "创建好参数啦");
        rewardVideoADDTO = new LGMediationAdRewardVideoAdDTO();

        rewardVideoADDTO.context = activity;
        rewardVideoADDTO.codeID = REWARD_SAMPLE_CODE_ID_VERTICAL;
        rewardVideoADDTO.userID = "user123";
        // The reward name and the amount 3 go to the SDK; onRewardVerify checks only its boolean,
        // not the amount it reports.
        rewardVideoADDTO.rewardName = "金币";
        rewardVideoADDTO.rewardAmount = 3;
        rewardVideoADDTO.videoPlayOrientation = 1;
        rewardVideoADDTO.mediaExtraKey = "media_key";
        rewardVideoADDTO.mediaExtra = "media_extra";
        rewardVideoADDTO.isPopDownLoadWindow = true;
    }

    public void loadRewardVideo() {
        // A pending load is not repeated; the reset timer is armed instead, which does nothing if
        // one is already waiting.
        if (isRewardLoadingAd) {
            Log.e(TAG, "激励视频 广告正在加载中...1");
            delayReset();
            return;
        }
        SdkController.appLog("ohayoo_game_request", "激励视频_" + REWARD_SAMPLE_CODE_ID_VERTICAL);
        LGAdManager.getMediationAdService().loadRewardVideoAd(activity, rewardVideoADDTO, new LGMediationAdService.MediationRewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd lgMediationAdRewardVideoAd) {
                isRewardLoadingAd = false;
                Log.e(TAG, "激励视频 RewardVideoAd network loaded！");
                rewardVideoAd = lgMediationAdRewardVideoAd;
                SdkController.appLog("ohayoo_game_send", "激励视频_2000_" + REWARD_SAMPLE_CODE_ID_VERTICAL);
            }

            @Override
            public void onError(int code, String message) {
                isRewardLoadingAd = false;
                Log.e(TAG, "激励视频 RewardVideoAd code:" + code + ",message:" + message);
                SdkController.appLog("ohayoo_game_send", "激励视频_" + REWARD_SAMPLE_CODE_ID_VERTICAL + "_" + message);
            }

            @Override
            public void onRewardVideoCached(LGMediationAdRewardVideoAd lgMediationAdRewardVideoAd) {
                isRewardLoadingAd = false;
                Log.e(TAG, "激励视频 RewardVideoAd onRewardVideoCached");

                rewardVideoAd = lgMediationAdRewardVideoAd;

            }
        });

        isRewardLoadingAd = true;
        // delayReset keeps one timer, so an earlier timer may clear the flag early: a load at 0 s
        // arms it for 5 s, a callback clears the flag at 1 s, a new load at 2 s finds the timer
        // pending, and the flag drops at 5 s, 3 s into the new load.
        delayReset();
    }

    public void ShowRewardVideo() {
        // Unlike the not-ready case below, a pending load sends no videoAdFailReward, so the
        // script gets no answer for this call.
        if (isRewardLoadingAd) {
            Log.e(TAG, "激励视频 广告正在加载中...2");
            delayReset();
            return;
        }
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            rewardVideoAd.setInteractionCallback(new LGMediationAdRewardVideoAd.InteractionCallback() {
                @Override
                public void onRewardedAdShow() {
                    Log.e(TAG, "激励视频 RewardVideoAd show");
                    SdkController.appLog("ohayoo_game_show", "激励视频_" + REWARD_SAMPLE_CODE_ID_VERTICAL);
                }

                @Override
                public void onRewardedAdShowFail(int code, String errorMsg) {
                    Log.e(TAG, code + "激励视频 RewardVideoAd fail" + errorMsg);

                    // A failed show sends videoAdFailReward and videoAdRecoveryMusic to the
                    // script, then requests a replacement.
                    rewardVideoAd = null;
                    SdkController.controller.EvalString("videoAdFailReward","");
                    SdkController.controller.EvalString("videoAdRecoveryMusic","");
                    loadRewardVideo();
                }

                @Override
                public void onRewardClick() {
                    Log.e(TAG, "激励视频 RewardVideoAd bar click");
                }

                @Override
                public void onRewardedAdClosed() {
                    Log.e(TAG, "激励视频 RewardVideoAd close");

                    // The reference is cleared before loadRewardVideo runs, so an ad stored by the
                    // new load is not wiped here; close grants nothing, since the reward comes
                    // only from onRewardVerify.
                    rewardVideoAd = null;
                    SdkController.controller.EvalString("videoAdRecoveryMusic","");
                    loadRewardVideo();
                }

                @Override
                public void onVideoComplete() {
                    Log.e(TAG, "激励视频 RewardVideoAd complete");

                    // Complete, video error and skip drop the reference but send nothing to the
                    // script and start no load; the next load waits for a close, a failed show or
                    // a later show call.
                    rewardVideoAd = null;
                }

                @Override
                public void onVideoError() {
                    Log.e(TAG, "激励视频 RewardVideoAd error");

                    rewardVideoAd = null;
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName) {
                    Log.e(TAG, "激励视频 RewardVideoAd verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);

                    // videoAdReward is sent only when rewardVerify is true; a false verify still
                    // drops the reference but sends nothing.
                    rewardVideoAd = null;
                    if (rewardVerify) {
                        SdkController.controller.EvalString("videoAdReward","");
                    }
                }

                @Override
                public void onSkippedVideo() {
                    Log.e(TAG, "激励视频 RewardVideoAd onSkippedVideo");

                    rewardVideoAd = null;
                }
            });
            rewardVideoAd.showRewardVideoAd(activity);
        } else {
            Log.e(TAG, "激励视频 请先加载广告");
            // A missing or unready ad is reported to the script as a failed reward before a fresh
            // load is requested.
            SdkController.controller.EvalString("videoAdFailReward","");
            loadRewardVideo();
        }

    }

    public void onDestroy() {
        if (rewardVideoAd != null) {
            // Releases the ad through the SDK and clears the reference; once an end state has
            // nulled it, this does nothing.
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }

    // Clears the loading flag after 5 seconds so a stalled load does not block further attempts.
    private void delayReset() {
        if (isRun) {
            return;
        }

        // Each armed call creates a new Timer with its own background thread. isRun limits this to
        // one at a time, and the task cancels its Timer so that the thread ends.
        isRun = true;
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // Clearing isRun inside the task lets the next blocked load or show arm a new
                // timer.
                isRewardLoadingAd = false;
                isRun = false;
                timer.cancel();
            }
        };
        long delay = 5000;
        timer.schedule(task, delay);
    }
}
