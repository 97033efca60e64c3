/*
 * Drives CommonGdtAdv under Robolectric against a plain game activity whose config.json is loaded.
 * Every ad outcome is recorded as "success type", so each test compares an ordered list of
 * outcomes. Because the stub ads post their callbacks to the main looper, each request is followed
 * by idling the looper before anything is checked.
 */
package com.mirolia.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.mirolia.ul.CommonBaseSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CommonGdtAdvTest {

    private final List<String> results = new ArrayList<>();
    private final CommonGdtAdv adv = new CommonGdtAdv();
    private Activity game;

    @Before
    public void startGame() {
        // The plain Activity has no content view, so its content frame starts empty and any child
        // found there later was added by an ad.
        game = Robolectric.buildActivity(Activity.class).setup().get();
        CommonBaseSdk.sdkInit(game);
        CommonBaseAdv.setAdvResultListener((json, success) -> results.add(success + " " + json.asObject().getString("type", "")));
        // A splash left in an earlier test leaves the static exit flag set.
        adv.onSplashPause();
    }

    @Test
    public void advInitReadsIdsAndMissingKeysReadAsNull() throws Exception {
        // The ids are private static fields, so they are read by reflection after advInit fills
        // them.
        adv.advInit();
        assertEquals("1100000001", id("APPID"));
        assertEquals("2000000001", id("SplashAdId"));
        assertEquals("3000000001", id("insertAdvId"));
        assertEquals("4000000001", id("BannerAdId"));
        assertEquals("1", id("VedioAdId"));
        // With an empty config, the test expects a missing text id to read as the string "null"
        // and VedioAdId to read as "0".
        CommonBaseSdk.sConfigJsonObject = new JsonObject();
        adv.advInit();
        assertEquals("null", id("APPID"));
        assertEquals("0", id("VedioAdId"));
    }

    @Test
    public void splashCountsDownAndSkipLeavesForTheGame() {
        UlSplashActivity splash = Robolectric.buildActivity(UlSplashActivity.class).setup().get();
        // The skip label is the second child of the splash layout's first child.
        TextView skip = (TextView) ((ViewGroup) content(splash).getChildAt(0)).getChildAt(1);
        assertNotNull(skip.getBackground());
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals("点击跳过 5", skip.getText().toString());
        // The stub ticks at once with 5000 ms left and again a second later with 4000 ms, so the
        // label's count goes from 5 to 4.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("点击跳过 4", skip.getText().toString());
        skip.performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashDismissedWhilePausedLeavesOnResume() {
        // setup() runs the activity through onResume, so pause() then comes from a resumed state.
        ActivityController<UlSplashActivity> splash = Robolectric.buildActivity(UlSplashActivity.class).setup();
        splash.pause();
        // Six seconds is enough for the stub's 5000 ms countdown to end in onADDismissed while the
        // activity is paused.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertFalse(splash.get().isFinishing());
        splash.resume();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashWithoutAdOrInLandscapeLeavesWithNoViewLeft() {
        // With the splash key gone, the stub gets an empty or "null" position id and answers
        // onNoAD.
        CommonBaseSdk.sConfigJsonObject.remove("gdtadv_splashadid");
        UlSplashActivity noAd = Robolectric.buildActivity(UlSplashActivity.class).setup().get();
        assertEquals(0, content(noAd).getChildCount());
        assertTrue(noAd.isFinishing());

        CommonBaseSdk.sConfigJsonObject.set("screen_orientation", "landscape");
        // Only create() is run here, so the landscape case has to finish the activity from
        // onCreate alone.
        UlSplashActivity landscape = Robolectric.buildActivity(UlSplashActivity.class).create().get();
        assertEquals(0, content(landscape).getChildCount());
        assertTrue(landscape.isFinishing());
    }

    @Test
    public void bannerShowsAtTopClosesAndShowsAtBottom() {
        adv.advInit();
        // A close sent before any banner is shown is still reported as a success.
        show("banner_close");
        show("banner_top");
        View top = (View) CommonGdtAdv.banner.getParent();
        assertEquals(0, top.getTop());
        show("banner_close");
        assertEquals(0, ((ViewGroup) top).getChildCount());
        show("banner_bottom");
        View bottom = (View) CommonGdtAdv.banner.getParent();
        // The bottom banner's parent ends at the content frame's full height.
        assertEquals(content(game).getHeight(), bottom.getBottom());
        assertEquals(List.of("true banner_close", "true banner_top", "true banner_close", "true banner_bottom"), results);
    }

    @Test
    public void bannerWithoutAdReportsFailure() {
        CommonBaseSdk.sConfigJsonObject.remove("BannerAdId");
        adv.advInit();
        show("banner_top");
        assertEquals(List.of("false banner_top"), results);
    }

    @Test
    public void interstitialIsReportedAndShownOverTheGame() {
        adv.advInit();
        adv.showInterstitialAdv(request("interstitial"));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("true interstitial"), results);
        // The single child is the placeholder that the stub's show() adds with addContentView.
        assertEquals(1, content(game).getChildCount());
    }

    @Test
    public void interstitialWithoutAdFailsOncePerRequest() {
        CommonBaseSdk.sConfigJsonObject.remove("gdtadv_interstitialadid");
        adv.advInit();
        adv.showInterstitialAdv(request("first"));
        ShadowLooper.idleMainLooper();
        adv.showInterstitialAdv(request("second"));
        ShadowLooper.idleMainLooper();
        // Each failing request is reported exactly once, in the order the requests were made.
        assertEquals(List.of("false first", "false second"), results);
    }

    @Test
    public void videoIsReportedOnEachRequest() {
        adv.advInit();
        adv.showVideoAdv(request("first"));
        ShadowLooper.idleMainLooper();
        adv.showVideoAdv(request("second"));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("true first", "true second"), results);
    }

    private void show(String type) {
        // Idling the looper runs the stub's posted load, so the outcome is in results before show
        // returns.
        adv.showBannerAdv(request(type));
        ShadowLooper.idleMainLooper();
    }

    private static JsonObject request(String type) {
        // The listener reads this "type" field back as the label of the recorded outcome.
        return Json.object().add("type", type);
    }

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static Object id(String name) throws Exception {
        Field field = CommonGdtAdv.class.getDeclaredField(name);
        field.setAccessible(true);
        // A null receiver works because the ids are static fields.
        return field.get(null);
    }
}
