/*
 * Plays a game's part under Robolectric: the game activity initialises the SDK, registers a
 * listener that prints each outcome, and starts the splash. play then resumes the splash from that
 * intent and waits out its countdown. After that it sends banner, interstitial and video requests,
 * idling the looper after each one so that the stub callbacks run.
 */
package com.mirolia.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.eclipsesource.json.Json;
import com.mirolia.adv.CommonBaseAdv;
import com.mirolia.adv.CommonGdtAdv;
import com.mirolia.adv.UlSplashActivity;
import com.mirolia.ul.CommonBaseSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

// Plays the game's part under Robolectric: mvn test -Dtest=GameExample
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            CommonBaseSdk.sdkInit(this);
            CommonBaseAdv.setAdvResultListener((json, success) -> System.out.println((success ? "success " : "fail ") + json));
            // The listener has to be registered before the splash starts, because ad outcomes are
            // passed to it.
            startActivity(new Intent(this, UlSplashActivity.class));
        }
    }

    @Test
    public void play() {
        ShadowLog.stream = System.out;
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Robolectric records the started intent instead of launching it, so the splash is built
        // here from that same intent.
        Intent splash = Shadows.shadowOf(game).getNextStartedActivity();
        UlSplashActivity splashActivity = Robolectric.buildActivity(UlSplashActivity.class, splash).setup().get();
        // Six seconds covers the stub's five one-second ticks and the dismissal after them.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        System.out.println("splash left: " + splashActivity.isFinishing());

        // No advInit is needed here, because the ids are static fields and the splash's advInit
        // has already set them.
        CommonGdtAdv adv = new CommonGdtAdv();
        for (String type : new String[] {"banner_top", "banner_close", "banner_bottom"}) {
            adv.showBannerAdv(Json.object().add("type", type));
            ShadowLooper.idleMainLooper();
        }
        adv.showInterstitialAdv(Json.object().add("type", "interstitial"));
        ShadowLooper.idleMainLooper();
        adv.showVideoAdv(Json.object().add("type", "video"));
        ShadowLooper.idleMainLooper();
    }
}
