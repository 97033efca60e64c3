/*
 * Contract for an ad provider: eight no-argument hooks, one for init and the rest named after
 * activity lifecycle steps, and six show methods that each take a JSON request.
 */
package com.mirolia.adv;

import com.eclipsesource.json.JsonValue;

public interface AdvInterface {

    void advInit();

    void advOnStart();

    void advOnDestroy();

    void advOnRestart();

    void advOnStop();

    void advOnResume();

    void advOnPause();

    void advOnBackPressed();

    void showVideoAdv(JsonValue json);

    void showGiftAdv(JsonValue json);

    void showNativeAdv(JsonValue json);

    void showBannerAdv(JsonValue json);

    void showInterstitialAdv(JsonValue json);

    void showIconAdv(JsonValue json);
}
