/*
 * Click handler that opens ExplorerActivity for a result with request code 0. It then loads a new
 * interstitial ad onto MainActivity, where ExplorerAdListener shows it once it has loaded.
 */
package pellavex.apps.videodownloaderforfacebook;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class OpenExplorerClickListener
        implements View.OnClickListener
{
    final MainActivity activity;

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent( this.activity, ExplorerActivity.class );
        this.activity.startActivityForResult( intent, 0 );
        this.activity.interstitialAd = new InterstitialAd( this.activity );
        this.activity.interstitialAd.setAdUnitId( this.activity.getApplicationContext().getResources().getString(R.string.admob_intersitials) );
        AdRequest adRequest = new AdRequest.Builder().build();
        this.activity.interstitialAd.loadAd(adRequest);
        // The listener is attached after loadAd is called; ExplorerAdListener reaches the ad
        // through this listener's activity field.
        this.activity.interstitialAd.setAdListener( new ExplorerAdListener(this) );
    }

    OpenExplorerClickListener(MainActivity mainActivity) {
        super();
        activity = mainActivity;
    }
}
