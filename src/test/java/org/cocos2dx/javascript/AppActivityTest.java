/*
 * Runs AppActivity under Robolectric against the stubbed ad SDK and checks the results through the
 * log: ad events under the SdkController tag, evaluated scripts under the bridge tag. Stub loads
 * and playbacks are posted to the main looper, so each test idles or steps that looper before it
 * checks.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.ad.FullScreenVideoAd;
import org.cocos2dx.javascript.ad.RewardVideoAd;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Captured when the class loads, before any test changes the static code IDs, so
     * restoreCodeIds can put the defaults back and one test's empty IDs don't leak into the next.
     */
    private static final String FULL_CODE = FullScreenVideoAd.SAMPLE_CODE_ID_VERTICAL;
    private static final String REWARD_CODE = RewardVideoAd.REWARD_SAMPLE_CODE_ID_VERTICAL;

    @After
    public void restoreCodeIds() {
        FullScreenVideoAd.SAMPLE_CODE_ID_VERTICAL = FULL_CODE;
        RewardVideoAd.REWARD_SAMPLE_CODE_ID_VERTICAL = REWARD_CODE;
    }

    private static ActivityController<AppActivity> start() {
        // setup() takes the activity through create, start and resume; the idle afterwards
        // delivers the posted load results.
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return app;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> events() {
        return logs("SdkController");
    }

    private static List<String> scripts() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    private static long count(String event) {
        return events().stream().filter(event::equals).count();
    }

    @Test
    public void startLoadsBothSlotsAndDestroyReleasesThem() {
        ActivityController<AppActivity> app = start();
        // Both requests come before either send because each load result is posted and is
        // delivered only by the idle in start.
        assertEquals(List.of(
                "ohayoo_game_request: 全屏视频_" + FULL_CODE,
                "ohayoo_game_request: 激励视频_" + REWARD_CODE,
                "ohayoo_game_send: 全屏视频_2000_" + FULL_CODE,
                "ohayoo_game_send: 激励视频_2000_" + REWARD_CODE), events());

        // Destroy leaves SdkController.controller set, so these calls reach the destroyed slots:
        // the full-screen one requests a new ad and the rewarded one reports videoAdFailReward.
        app.pause().stop().destroy();
        SdkController.ShowFullScreenVideo();
        SdkController.ShowRewardVideo();
        assertEquals(2, count("ohayoo_game_request: 全屏视频_" + FULL_CODE));
        assertEquals(List.of("videoAdFailReward('')"), scripts());
    }

    @Test
    public void fullScreenShowPlaysThenLoadsNextAndIgnoresShowWhileLoading() {
        start();
        SdkController.ShowFullScreenVideo();
        // Runs only the posted playback, so the reload requested on close is still pending when
        // the next Show arrives.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, count("ohayoo_game_show: 全屏视频_" + FULL_CODE));
        assertEquals(List.of("videoAdRecoveryMusic('')"), scripts());
        assertEquals(2, count("ohayoo_game_request: 全屏视频_" + FULL_CODE));

        SdkController.ShowFullScreenVideo();
        // The Show during that pending load plays nothing; idling delivers the single reload,
        // which makes two sends.
        idle();
        assertEquals(1, count("ohayoo_game_show: 全屏视频_" + FULL_CODE));
        assertEquals(2, count("ohayoo_game_send: 全屏视频_2000_" + FULL_CODE));
    }

    @Test
    public void rewardShowSendsRewardThenLoadsNext() {
        start();
        SdkController.ShowRewardVideo();
        idle();
        assertEquals(1, count("ohayoo_game_show: 激励视频_" + REWARD_CODE));
        // The reward comes before the music recovery, following the stub's order of verifying and
        // then closing.
        assertEquals(List.of("videoAdReward('')", "videoAdRecoveryMusic('')"), scripts());
        assertEquals(2, count("ohayoo_game_send: 激励视频_2000_" + REWARD_CODE));
    }

    @Test
    public void loadErrorIsReportedAndShowWithNoAdLoadsAgain() {
        // Empty code IDs make the stub service answer each load with onError.
        FullScreenVideoAd.SAMPLE_CODE_ID_VERTICAL = "";
        RewardVideoAd.REWARD_SAMPLE_CODE_ID_VERTICAL = "";
        start();
        assertTrue(events().contains("ohayoo_game_send: 全屏视频__codeID is empty"));
        assertTrue(events().contains("ohayoo_game_send: 激励视频__codeID is empty"));

        SdkController.ShowFullScreenVideo();
        SdkController.ShowRewardVideo();
        assertEquals(List.of("videoAdFailReward('')"), scripts());
        assertEquals(2, count("ohayoo_game_request: 全屏视频_"));
        assertEquals(2, count("ohayoo_game_request: 激励视频_"));
    }
}
