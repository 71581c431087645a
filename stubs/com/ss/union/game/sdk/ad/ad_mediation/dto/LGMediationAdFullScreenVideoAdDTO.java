// Stand-in for the ad SDK's full-screen video request.
package com.ss.union.game.sdk.ad.ad_mediation.dto;

import android.content.Context;

public class LGMediationAdFullScreenVideoAdDTO {
    public Context context;
    public String codeID;
    public int videoPlayOrientation;
    public String userID;
    public boolean isPopDownLoadWindow;
}
