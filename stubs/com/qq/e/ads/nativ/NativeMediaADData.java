// Stand-in for the GDT ad SDK, which no registry here serves: one video ad.
package com.qq.e.ads.nativ;

public class NativeMediaADData {
}
