// Stand-in for the ad SDK's rewarded video request.
package com.ss.union.game.sdk.ad.ad_mediation.dto;

import android.content.Context;

/**
 * The stub service reads only codeID, rewardName and rewardAmount.
 */
public class LGMediationAdRewardVideoAdDTO {
    public Context context;
    public String codeID;
    public String userID;
    public String rewardName;
    public int rewardAmount;
    public int videoPlayOrientation;
    public String mediaExtraKey;
    public String mediaExtra;
    public boolean isPopDownLoadWindow;
}
