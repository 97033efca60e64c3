/*
 * Reads the app id and ad slot ids from the shared config in advInit, then serves splash, banner,
 * interstitial and video requests through the com.qq.e SDK classes. Results go back through
 * showAdvSuccess and showAdvFail with the request JSON. The splash path builds a container with a
 * skip label on ulSplashActivity. It leaves through calcNextSplash, whose static mCanJump flag is
 * shared with onSplashPause and onSplashResume. On no ad or landscape orientation it hands over
 * via showNextSplashAdv. Most state is static and shared, and show calls made before advInit pass
 * empty ids; gift, native, icon requests and the lifecycle hooks do nothing.
 */
package com.mirolia.adv;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eclipsesource.json.JsonValue;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.nativ.NativeMediaAD;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.mirolia.ul.CPResourceUtil;
import com.mirolia.ul.CommonBaseSdk;

import java.util.List;

public class CommonGdtAdv extends CommonBaseAdv implements AdvInterface, SplashAdvInterface {

    private static final String TAG = "CommonGdtAdv";
    /**
     * The ids start empty and are set by advInit; being static, every instance uses the same
     * values.
     */
    private static String insertAdvId = "";
    private static String SplashAdId = "";
    private static String BannerAdId = "";
    private static String VedioAdId = "0";
    private static String APPID = "";
    /**
     * Set once a video ad's media has loaded; not reset in this class.
     */
    private static boolean isVedio = false;

    /**
     * True from a showInterstitialAdv call until its first failure is reported, so one request
     * yields at most one showAdvFail.
     */
    private static boolean isfrist= false;
    /**
     * Interstitial of the latest request; each request replaces it.
     */
    private static InterstitialAD iad = null;
    static BannerView banner;
    /**
     * Banner type of the latest banner request, "0" when the request carries none.
     */
    static String type="0";
    /**
     * JSON of the latest request of any kind; listeners read it when they fire, so a callback from
     * an older ad reports against the newest request.
     */
    private static JsonValue mjson = null;
    /**
     * Holder the banner sits in inside the activity's content; replaced with every new banner.
     */
    private static LinearLayout bannerLayout = null;

    @Override
    public void advInit() {

        // A missing key yields the text "null", not a Java null. Only the video id defaults to "0",
        // as it is also parsed as a number.
        insertAdvId = GetJsonVal(sConfigJsonObject, "gdtadv_interstitialadid", "null");
        APPID = GetJsonVal(sConfigJsonObject, "gdtadv_appid", "null");
        SplashAdId = GetJsonVal(sConfigJsonObject, "gdtadv_splashadid", "null");
        BannerAdId = GetJsonVal(sConfigJsonObject, "BannerAdId", "null");
        VedioAdId = GetJsonVal(sConfigJsonObject, "VedioAdId", "0");

    }

    @Override
    public void advOnStart() {

    }

    @Override
    public void advOnDestroy() {

    }

    @Override
    public void advOnRestart() {

    }

    @Override
    public void advOnStop() {

    }

    @Override
    public void advOnResume() {

    }

    @Override
    public void advOnPause() {

    }

    @Override
    public void advOnBackPressed() {

    }


    @Override
    public void onSplashStart() {
        Log.e(TAG, "onSplashStart: ");

    }

    @Override
    public void onSplashDestroy() {
        Log.e(TAG, "onSplashDestroy: ");
    }

    @Override
    public void onSplashRestart() {
        Log.e(TAG, "onSplashRestart: ");
    }

    @Override
    public void onSplashStop() {
        Log.e(TAG, "onSplashStop: ");
    }

    /**
     * Works with onSplashPause and calcNextSplash so the splash is left only while the activity is
     * in front. Example: pause sets mCanJump false; a dismissal then only sets it true; this
     * resume sees true and removes the splash. The first resume finds false and only arms the
     * flag.
     */
    @Override
    public void onSplashResume() {

        Log.e(TAG, "onSplashResume: ");

        if (mCanJump) {
            calcNextSplash();
        }

        mCanJump = true;
    }
    /**
     * Disarms, so a dismissal while paused waits for the next resume instead of leaving.
     */
    @Override
    public void onSplashPause() {
        Log.e(TAG, "onSplashPause: ");
        mCanJump = false;
    }

    @Override
    public void onSplashBackPressed() {
        Log.e(TAG, "onSplashBackPressed: ");
    }



    /**
     * Root of the splash views; removeSplashView detaches it and sets it to null.
     */
    private RelativeLayout relativeContainer;
    private TextView skipView;
    private SplashAD splashAD;
    /**
     * Skip label during the countdown; %d receives whole seconds.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";

    /**
     * False until the first resume or first dismissal sets it.
     */
    private static boolean mCanJump = false;

    // Leaves the splash screen only when allowed; otherwise arms the next call to do so.
    private static void calcNextSplash() {
        if (mCanJump) {
            UlSplashActivity.removeUlSplash();
        } else {
            mCanJump = true;
        }
    }

    @Override
    public void showSplashAdv(JsonValue json) {
        Log.e(TAG, "showSplashAdv: ");

        // An absent value gives the empty default, so only "landscape" skips this provider.
        String screenOrientation = GetJsonVal(sConfigJsonObject, "screen_orientation", "");

        if (screenOrientation.equals("landscape")) {
            Log.e(TAG, "showSplashAdv: 广点通暂不支持横板开屏.");
            // Landscape hands the slot straight to the next splash provider without building any
            // view.
            shareInstance().showNextSplashAdv();
            return;
        }

        // Views are built on the main thread, after the work already queued there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                relativeContainer = new RelativeLayout(ulSplashActivity);
                ViewGroup.LayoutParams relativeLayoutParams = new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                FrameLayout splashContainer = new FrameLayout(ulSplashActivity);
                ViewGroup.LayoutParams frameLayoutParams = new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                skipView = new TextView(ulSplashActivity);
                RelativeLayout.LayoutParams skipLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                skipLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                skipLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                skipLayoutParams.addRule(RelativeLayout.ABOVE);
                int margin = 16;
                // Margins are in pixels, keeping the label 16 px from the top and right edges.
                skipLayoutParams.setMargins(0, margin, margin, 0);
                skipView.setBackgroundResource(CPResourceUtil.getDrawableId(ulSplashActivity, "gdtadv_background_circle"));
                skipView.setGravity(Gravity.CENTER);
                skipView.setText("点击跳过");
                skipView.setTextSize(14f);
                skipView.setTextColor(Color.WHITE);
                skipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        calcNextSplash();
                    }
                });
                // Hidden until onADPresent, so no skip label shows while loading or when no ad
                // arrives.
                skipView.setVisibility(View.GONE);
                relativeContainer.addView(splashContainer, frameLayoutParams);
                relativeContainer.addView(skipView, skipLayoutParams);
                ulSplashActivity.addContentView(relativeContainer, relativeLayoutParams);
                // The SDK draws the ad into splashContainer and uses skipView as its skip control.
                splashAD = new SplashAD(ulSplashActivity, splashContainer, skipView, APPID, SplashAdId, new SplashADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        Log.e(TAG, "showSplashAdv----onNoAD: " + (adError == null ? "" : adError.getErrorMsg()));
                        // The empty container is removed before moving on so it does not cover the
                        // next provider's splash.
                        removeSplashView();

                        shareInstance().showNextSplashAdv();
                    }

                    @Override
                    public void onADTick(long millisUntilFinished) {
                        Log.e(TAG, "showSplashAdv----onADTick: " + millisUntilFinished);
                        // Example: 4600 ms gives 4.6f, which Math.round turns into 5; 4400 ms
                        // shows 4.
                        skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
                    }

                    @Override
                    public void onADPresent() {
                        Log.e(TAG, "showSplashAdv----onADPresent: ");
                        skipView.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onADDismissed() {
                        Log.e(TAG, "showSplashAdv----onADDismissed: ");
                        // Leaves now if mCanJump is set; otherwise the next onSplashResume leaves.
                        calcNextSplash();

                    }

                    @Override
                    public void onADClicked() {
                        Log.e(TAG, "showSplashAdv----onADDismissed: ");

                    }
                }, 0);

            }
        });
    }
    /**
     * Runs on the main thread; because the container is set to null, a second call does nothing.
     */
    private void removeSplashView() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (relativeContainer != null) {
                    relativeContainer.removeAllViews();
                    relativeContainer.removeAllViewsInLayout();

                    // Detaching the container from its parent takes the whole splash layer off
                    // screen.
                    ViewParent parent = relativeContainer.getParent();
                    ((ViewGroup) parent).removeView(relativeContainer);
                    relativeContainer = null;
                }
            }
        });
    }

    /**
     * Builds a fresh interstitial for the current ids and stores it in iad; loading is left to the
     * caller. Success is reported as the ad arrives, right before it is shown.
     */
    private void onCreateInter() {
        iad = new InterstitialAD(sActivity, APPID, insertAdvId);
        // The listener shows the ad it belongs to, not a newer one a later request has made.
        final InterstitialAD receivedAd = iad;
        iad.setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onADReceive() {
                showAdvSuccess(mjson);
                receivedAd.show();
            }

            @Override
            public void onNoAD(AdError adError) {
                // Later failures are dropped until showInterstitialAdv sets isfrist again.
                if(isfrist){
                    isfrist = false;
                    showAdvFail(mjson);
                }
            }
        });
    }

    /**
     * Each call replaces banner and bannerLayout. The listener reports every failure and every
     * arrival, so a refreshing banner can report many times against whatever mjson holds then.
     */
    private void onCreateBanner() {
        bannerLayout = new LinearLayout(sActivity);
        banner = new BannerView(sActivity, ADSize.BANNER, APPID, BannerAdId);
        banner.setRefresh(10);
        banner.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(AdError adError) {
                showAdvFail(mjson);
            }

            @Override
            public void onADReceiv() {
                showAdvSuccess(mjson);
            }
        });
    }

    @Override
    public void showVideoAdv(JsonValue json) {
        mjson = json;
        // A new loader per request. Failure is reported only from onADError and success from
        // onADExposure; onNoAD and onADLoaded report nothing to the caller.
        final NativeMediaAD Vedio = new NativeMediaAD(sActivity, APPID, VedioAdId, new NativeMediaAD.NativeMediaADListener() {
            @Override
            public void onNoAD(AdError adError) {   }

            @Override
            public void onADLoaded(List<NativeMediaADData> list) {  }

            @Override
            public void onADError(NativeMediaADData nativeMediaADData, AdError adError) {
                showAdvFail(mjson);
            }

            @Override
            public void onADVideoLoaded(NativeMediaADData nativeMediaADData) {
                isVedio = true;
            }

            @Override
            public void onADClicked(NativeMediaADData nativeMediaADData) {   }

            @Override
            public void onADStatusChanged(NativeMediaADData nativeMediaADData) {   }

            @Override
            public void onADExposure(NativeMediaADData nativeMediaADData) {
                showAdvSuccess(mjson);
            }
        });
        // Integer.parseInt needs VedioAdId to be decimal digits.
        Vedio.loadAD(Integer.parseInt(VedioAdId));
    }
    @Override
    public void showGiftAdv(JsonValue json) { }

    @Override
    public void showNativeAdv(JsonValue json) { }

    @Override
    public void showBannerAdv(JsonValue json) {
        mjson = json;
        // banner_top and banner_bottom attach the new banner, banner_close detaches the current
        // one; any other value, including the default "0", loads a banner that is never attached.
        type = GetJsonVal(json.asObject(), "type", "0");
        // Every request but banner_close builds a new banner; banner_close removes the one shown.
        if (banner == null || !type.equals("banner_close")) {
            // A first call of banner_close with no banner still builds one; it has no parent, so
            // the close branch does nothing.
            onCreateBanner();
        }

        // The posted runnable acts on this request's position and banner, even when a later call
        // comes before it runs.
        final String advType = type;
        final BannerView advBanner = banner;
        final LinearLayout advLayout = bannerLayout;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Posted runnables run in request order, so placements and closes apply in the
                // order they were asked for.
                if (advType.equals("banner_top")) {
                    RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rllp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    // Each top or bottom request adds a new holder to the content; holders are not
                    // removed in this class.
                    advLayout.addView(advBanner);
                    sActivity.addContentView(advLayout, rllp);
                } else if (advType.equals("banner_bottom")) {
                    // The activity's content is a FrameLayout, so the edge is its gravity.
                    FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                    advLayout.addView(advBanner);
                    sActivity.addContentView(advLayout, fllp);
                } else if (advType.equals("banner_close")) {
                    // Only the banner leaves its holder; the holder itself stays in the content.
                    if (advBanner.getParent() != null) {
                        ViewParent parent = advBanner.getParent();
                        ((ViewGroup) parent).removeView(advBanner);
                    }
                }
            }
        });
        // Called for every type right after posting, including banner_close, where banner is still
        // the one being detached.
        banner.loadAD();
    }

    @Override
    public void showInterstitialAdv(JsonValue json) {
        mjson=json;
        // Armed before the ad is created so this request's first failure gets reported.
        isfrist = true;
        onCreateInter();
        // The runnable reads iad when it runs; with two requests before either runs, both load the
        // ad created last.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                iad.loadAD();
            }
        });
    }

    @Override
    public void showIconAdv(JsonValue json) { }
}
