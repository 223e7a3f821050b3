/*
 * Plays the URL passed in the "videoUrl" intent extra in a VideoView with media controls, below a
 * banner ad. While loading it shows a "Buffering..." dialog that the user cannot cancel; the error
 * listener dismisses it on failure, and onDestroy dismisses it at the end. VideoPreparedListener
 * receives the prepared callback. Pressing back starts an interstitial ad request and then
 * finishes the activity.
 */
package pellavex.apps.videodownloaderforfacebook;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class VideoPlayerActivity extends AppCompatActivity {
    VideoView videoView;
    ProgressDialog progressDialog;
    String videoUrl;
    InterstitialAd interstitialAd;
    AdView adView;

    @Override
    public void onBackPressed() {
        // finish() follows without waiting for the load; the ad's callbacks go to
        // PlayerAdListener.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.admob_intersitials));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new PlayerAdListener(this));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.playvideo_layout);
        adView = (AdView) findViewById(R.id.adBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Intent intent = getIntent();
        // Null when the extra is absent.
        videoUrl = intent.getStringExtra("videoUrl");

        videoView = (VideoView) findViewById(R.id.VideoView);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Buffering...");
        progressDialog.setIndeterminate(false);
        // Back cannot dismiss it, so it stays up until a listener or onDestroy dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            Uri video = Uri.parse(videoUrl);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(video);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }

        videoView.requestFocus();
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        // A stream that fails to load dismisses the dialog too; VideoView then shows its own error.
        videoView.setOnErrorListener((player, what, extra) -> {
            progressDialog.dismiss();
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog's window does not outlive the activity.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
