// Stand-in for the GDT ad SDK, which no registry here serves: an empty or "null" position id gets no ad,
// any other fills the container with a placeholder that counts down from 5 s, then is dismissed.
// The skip view is the caller's.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    public SplashAD(final Activity activity, final ViewGroup container, View skipView, String appId, final String posId,
                    final SplashADListener listener, int fetchDelay) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            private long millisUntilFinished = -1;

            @Override
            public void run() {
                if (millisUntilFinished < 0) {
                    if (posId.isEmpty() || posId.equals("null")) {
                        listener.onNoAD(new AdError("no splash position id"));
                        return;
                    }
                    TextView ad = new TextView(activity);
                    ad.setText("广告");
                    ad.setGravity(Gravity.CENTER);
                    ad.setBackgroundColor(Color.DKGRAY);
                    container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    listener.onADPresent();
                    millisUntilFinished = 5000;
                }
                if (millisUntilFinished > 0) {
                    listener.onADTick(millisUntilFinished);
                    millisUntilFinished -= 1000;
                    handler.postDelayed(this, 1000);
                } else {
                    listener.onADDismissed();
                }
            }
        });
    }
}
