package pellavex.apps.videodownloaderforfacebook;

import com.google.android.gms.ads.a_2;

class DeleteAdListener
        extends a_2
{
    final ConfirmDeleteListener parent;

    // Shows the interstitial if it is ready.
    @Override
    public void a()
    {
        // Uses the adapter's current interstitialAd, which each successful delete replaces.
        if( parent.parent.adapter.interstitialAd.a() )
        {
            parent.parent.adapter.interstitialAd.b();
        }
    }

    DeleteAdListener(ConfirmDeleteListener confirmDeleteListener) {
        super();
        parent = confirmDeleteListener;
    }
}
