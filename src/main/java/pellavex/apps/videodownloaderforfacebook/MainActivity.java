/*
 * Shows the start screen and wires its two buttons: the explorer button goes through
 * OpenExplorerClickListener, which is given this activity, and the downloads button starts
 * DownloadedVideoActivity directly.
 */
package pellavex.apps.videodownloaderforfacebook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Start screen: one button opens the explorer, the other the list of downloaded videos.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Never assigned in this class; MainActivityTest finds it holding an interstitial with unit id
     * and request only after the explorer button is tapped.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        findViewById(R.id.btnExplorer).setOnClickListener(new OpenExplorerClickListener(this));
        findViewById(R.id.btnDownloads).setOnClickListener(v -> startActivity(new Intent(this, DownloadedVideoActivity.class)));
    }
}
