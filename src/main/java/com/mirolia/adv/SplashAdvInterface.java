/*
 * Contract for a splash provider: seven hooks named after activity lifecycle steps, plus
 * showSplashAdv, which UlSplashActivity calls with null.
 */
package com.mirolia.adv;

import com.eclipsesource.json.JsonValue;

public interface SplashAdvInterface {

    void onSplashStart();

    void onSplashDestroy();

    void onSplashRestart();

    void onSplashStop();

    void onSplashResume();

    void onSplashPause();

    void onSplashBackPressed();

    void showSplashAdv(JsonValue json);
}
