/*
 * Builds an ad request that marks the emulator as a test device, then loads that request into the
 * given ad view.
 */
package com.dalvorix.applauncher.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdLoader {
    public void loadAdInto(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        adView.loadAd(adRequest);
    }
}
