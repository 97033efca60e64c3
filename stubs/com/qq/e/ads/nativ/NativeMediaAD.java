// Stand-in for the GDT ad SDK, which no registry here serves: an empty or "null" position id gets no ad,
// any other loads the count of ads asked for and plays the first.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeMediaAD {

    public interface NativeMediaADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeMediaADData> list);

        void onADError(NativeMediaADData nativeMediaADData, AdError adError);

        void onADVideoLoaded(NativeMediaADData nativeMediaADData);

        void onADClicked(NativeMediaADData nativeMediaADData);

        void onADStatusChanged(NativeMediaADData nativeMediaADData);

        void onADExposure(NativeMediaADData nativeMediaADData);
    }

    private final String posId;
    private final NativeMediaADListener listener;

    public NativeMediaAD(Context context, String appId, String posId, NativeMediaADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId.isEmpty() || posId.equals("null")) {
                    listener.onNoAD(new AdError("no video position id"));
                    return;
                }
                List<NativeMediaADData> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new NativeMediaADData());
                }
                listener.onADLoaded(ads);
                if (!ads.isEmpty()) {
                    listener.onADVideoLoaded(ads.get(0));
                    listener.onADExposure(ads.get(0));
                }
            }
        });
    }
}
