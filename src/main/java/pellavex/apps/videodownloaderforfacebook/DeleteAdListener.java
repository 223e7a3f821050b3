/*
 * Ad callback for a deletion: when the interstitial that ConfirmDeleteListener stored on the
 * adapter finishes loading, it is checked and shown over the list.
 */
package pellavex.apps.videodownloaderforfacebook;

import com.google.android.gms.ads.AdListener;

class DeleteAdListener
        extends AdListener
{
    final ConfirmDeleteListener parent;

    // Shows the interstitial if it is ready.
    @Override
    public void onAdLoaded()
    {
        if( parent.parent.adapter.interstitialAd.isLoaded() )
        {
            parent.parent.adapter.interstitialAd.show();
        }
    }

    DeleteAdListener(ConfirmDeleteListener confirmDeleteListener) {
        super();
        parent = confirmDeleteListener;
    }
}
