/*
 * Ad callback for VideoPlayerActivity: when its interstitial finishes loading and reports itself
 * loaded, the ad is shown over the player.
 */
package pellavex.apps.videodownloaderforfacebook;

import com.google.android.gms.ads.AdListener;

class PlayerAdListener extends AdListener
{
    final VideoPlayerActivity activity;

    @Override
    public void onAdLoaded()
    {
        if( activity.interstitialAd.isLoaded() )
            activity.interstitialAd.show();
    }

    PlayerAdListener(VideoPlayerActivity videoPlayerActivity) {
        super();
        activity = videoPlayerActivity;
    }
}
