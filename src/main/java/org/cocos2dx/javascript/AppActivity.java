/*
 * Builds the shared SdkController on create, which starts both ad slots loading, and destroys both
 * slots on destroy.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. It sets up the SDK controller, which holds the two ad slots.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkController.controller = new SdkController(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller stays set after this, so later Show calls still reach these slots.
        SdkController.controller.fullScreenVideoAd.onDestroy();
        SdkController.controller.rewardVideoAd.onDestroy();
    }
}
