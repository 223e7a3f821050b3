package pellavex.apps.videodownloaderforfacebook;

import com.google.android.gms.ads.a_2;

class PlayerAdListener extends a_2
{
    final VideoPlayerActivity activity;

    @Override
    public void a()
    {
        // Same check-then-call on interstitialAd as the explorer and delete ad listeners.
        if( activity.interstitialAd.a() )
            activity.interstitialAd.b();
    }

    PlayerAdListener(VideoPlayerActivity videoPlayerActivity) {
        super();
        activity = videoPlayerActivity;
    }
}
