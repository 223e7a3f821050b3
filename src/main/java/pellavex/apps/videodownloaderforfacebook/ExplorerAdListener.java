package pellavex.apps.videodownloaderforfacebook;

import com.google.android.gms.ads.a_2;

class ExplorerAdListener extends a_2
{
    final OpenExplorerClickListener parent;

    // Shows the interstitial if it is ready.
    @Override
    public void a()
    {
        // Goes through parent.activity, so it acts on whatever instance the activity holds at that
        // moment.
        if( this.parent.activity.interstitialAd.a() )
            this.parent.activity.interstitialAd.b();
    }

    ExplorerAdListener(OpenExplorerClickListener openExplorerClickListener) {
        super();
        parent = openExplorerClickListener;
    }
}
