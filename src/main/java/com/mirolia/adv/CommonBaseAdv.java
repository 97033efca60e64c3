package com.mirolia.adv;

import android.app.Activity;

import com.eclipsesource.json.JsonValue;
import com.mirolia.ul.CommonBaseSdk;

public class CommonBaseAdv extends CommonBaseSdk {

    // The game registers one to learn the outcome of each ad request.
    public interface AdvResultListener {
        void onAdvResult(JsonValue json, boolean success);
    }

    public static Activity ulSplashActivity;
    private static final CommonBaseAdv sInstance = new CommonBaseAdv();
    private static AdvResultListener sResultListener;

    public static CommonBaseAdv shareInstance() {
        return sInstance;
    }

    public static void setAdvResultListener(AdvResultListener listener) {
        sResultListener = listener;
    }

    // GDT is the only splash provider, so the next one is the game itself.
    public void showNextSplashAdv() {
        UlSplashActivity.removeUlSplash();
    }

    public static void showAdvSuccess(JsonValue json) {
        sResultListener.onAdvResult(json, true);
    }

    public static void showAdvFail(JsonValue json) {
        sResultListener.onAdvResult(json, false);
    }
}
