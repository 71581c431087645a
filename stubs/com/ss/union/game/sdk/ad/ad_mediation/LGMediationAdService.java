// Stand-in for the ad SDK's mediation service: a load ends later on the main thread, in onError
// when the request has an empty code ID, else in the loaded and cached callbacks with a ready ad.
package com.ss.union.game.sdk.ad.ad_mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;

/**
 * Ignores the context argument, and any request field other than codeID and, for rewarded video,
 * the reward amount and name; each load that succeeds hands back a new ad.
 */
public class LGMediationAdService {

    private static final int ERROR_NO_CODE_ID = 40001;
    private static final String MESSAGE_NO_CODE_ID = "codeID is empty";

    public interface MediationFullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullVideoAdLoad(LGMediationAdFullScreenVideoAd ad);

        void onFullVideoCached(LGMediationAdFullScreenVideoAd ad);
    }

    public interface MediationRewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad);

        void onRewardVideoCached(LGMediationAdRewardVideoAd ad);
    }

    public void loadFullScreenVideoAd(Context context, LGMediationAdFullScreenVideoAdDTO dto,
                                      MediationFullScreenVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(dto.codeID)) {
                listener.onError(ERROR_NO_CODE_ID, MESSAGE_NO_CODE_ID);
                return;
            }
            LGMediationAdFullScreenVideoAd ad = new LGMediationAdFullScreenVideoAd();
            listener.onFullVideoAdLoad(ad);
            listener.onFullVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(Context context, LGMediationAdRewardVideoAdDTO dto,
                                  MediationRewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(dto.codeID)) {
                listener.onError(ERROR_NO_CODE_ID, MESSAGE_NO_CODE_ID);
                return;
            }
            LGMediationAdRewardVideoAd ad = new LGMediationAdRewardVideoAd(dto.rewardAmount, dto.rewardName);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }
}
