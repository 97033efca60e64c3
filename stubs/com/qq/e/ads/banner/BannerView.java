// Stand-in for the GDT ad SDK, which no registry here serves: an empty or "null" position id gets no ad,
// any other fills the view with a placeholder bar.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {

    private final String posId;
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.posId = posId;
    }

    // The placeholder never changes, so there is nothing to refresh.
    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId.isEmpty() || posId.equals("null")) {
                    listener.onNoAD(new AdError("no banner position id"));
                    return;
                }
                TextView ad = new TextView(getContext());
                ad.setText("广告");
                ad.setGravity(Gravity.CENTER);
                ad.setBackgroundColor(Color.DKGRAY);
                removeAllViews();
                addView(ad, LayoutParams.MATCH_PARENT, 100);
                listener.onADReceiv();
            }
        });
    }
}
