package com.mirolia.adv;

import android.app.Activity;
import android.os.Bundle;

// The game starts this over its own activity at launch; finishing it uncovers the game.
public class UlSplashActivity extends Activity {

    private final CommonGdtAdv adv = new CommonGdtAdv();

    public static void removeUlSplash() {
        CommonBaseAdv.ulSplashActivity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonBaseAdv.ulSplashActivity = this;
        adv.advInit();
        adv.showSplashAdv(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        adv.onSplashStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        adv.onSplashRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adv.onSplashResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adv.onSplashPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        adv.onSplashStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adv.onSplashDestroy();
    }

    // The splash screen is left by the ad, not by the back key.
    @Override
    public void onBackPressed() {
        adv.onSplashBackPressed();
    }
}
