/*
 * Ad callback for the interstitial that OpenExplorerClickListener stores on MainActivity when it
 * opens ExplorerActivity; on load it reads that field and shows the ad.
 */
package pellavex.apps.videodownloaderforfacebook;

import com.google.android.gms.ads.AdListener;

class ExplorerAdListener extends AdListener
{
    final OpenExplorerClickListener parent;

    // Shows the interstitial if it is ready.
    @Override
    public void onAdLoaded()
    {
        if( this.parent.activity.interstitialAd.isLoaded() )
            this.parent.activity.interstitialAd.show();
    }

    ExplorerAdListener(OpenExplorerClickListener openExplorerClickListener) {
        super();
        parent = openExplorerClickListener;
    }
}
