// Stand-in for the GDT ad SDK, which no registry here serves.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {

    void onNoAD(AdError adError);

    void onADTick(long millisUntilFinished);

    void onADPresent();

    void onADDismissed();

    void onADClicked();
}
