// Stand-in for the mediation ad SDK's entry point; the ad service itself is not rebuilt here.
package com.ss.union.game.sdk.ad;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;

public class LGAdManager {

    private static final LGMediationAdService SERVICE = new LGMediationAdService();

    public static LGMediationAdService getMediationAdService() {
        return SERVICE;
    }
}
