// Stand-in for the Google Mobile Ads SDK's banner AdView (an ad service, not rebuilt): a plain view that keeps
// the last request and fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only keeps the request; the SDK's AdView fetches and displays an ad.
     */
    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }
}
