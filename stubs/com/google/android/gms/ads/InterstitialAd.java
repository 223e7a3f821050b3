// Stand-in for the Google Mobile Ads SDK's InterstitialAd (an ad service, not rebuilt): it fetches nothing.
// loadAd reports the ad loaded on the main looper; show() only marks it shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public String adUnitId;
    public AdRequest request;
    private boolean loaded;
    public boolean shown;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Always reports loaded on the next main-looper pass in this stub; the SDK loads over the
     * network and can fail.
     */
    public void loadAd(AdRequest adRequest) {
        request = adRequest;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        shown = true;
    }
}
