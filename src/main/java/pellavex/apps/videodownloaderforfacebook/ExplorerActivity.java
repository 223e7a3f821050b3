/*
 * Hosts a WebView that opens the mobile Facebook site and offers to download or play a video URL.
 * onCreate loads a banner ad, asks for storage write permission, creates the cookie sync instance,
 * and registers a receiver for finished downloads. It then sets up the WebView with its two
 * clients and a JavaScript bridge named "LoadListener", and either loads the home page or restores
 * saved state. showDownloadDialog refuses Google and YouTube URLs; for other URLs it offers
 * download, watch or cancel. Back goes through page history first, then exits only on a second tap
 * while exitPending is still set.
 */
package pellavex.apps.videodownloaderforfacebook;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.net.URI;
import java.util.HashMap;

public class ExplorerActivity extends AppCompatActivity {
    ProgressBar progressBar;
    private WebView webView;
    boolean loading;
    String videoId;
    DownloadManager downloadManager;
    BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);
    HashMap<String, String> extraHeaders = new HashMap<>();
    boolean exitPending = false;
    AdView adView;

    /**
     * Only url is used: it is checked first, then passed to the download and play listeners.
     */
    void showDownloadDialog(String name, String url, String userAgent, VideoType vt) {
        Log.d("Url: ", url);
        if (isCopyrightedUrl(url)) {
            Toast.makeText(getApplicationContext(), "Cannot download copyrighted material", Toast.LENGTH_SHORT).show();
            // Thrown and caught at once, so the stack trace is logged with the refused URL.
            try {
                throw new Exception("copyrighted material: " + url);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.what_would_like_to_do));
        builder.setPositiveButton(getString(R.string.confirm_download), new VideoDownloadListener(this, url));
        builder.setNegativeButton(getString(R.string.watch), new PlayStreamListener(this, url));
        builder.setNeutralButton(getString(R.string.cancel), new CancelClickListener(this));
        // show() can throw once the activity's window is gone; the error is logged and no dialog
        // appears.
        try {
            builder.show();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static boolean isFacebookUrl(String candidateUrl) {
        if (isNotBlank(candidateUrl)) {
            try {
                String host = URI.create(candidateUrl).getHost();
                if (isNotBlank(host) && host.contains("facebook") && !host.contains("lm.facebook.com") && !host.contains("l.facebook.com")) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    public static boolean isNotBlank(String url) {
        return !isBlank(url);
    }

    /**
     * True for null, empty, or text made only of whitespace or Unicode space characters.
     * isSpaceChar also catches the no-break space, which isWhitespace misses.
     */
    public static boolean isBlank(String str) {
        if (str != null && str.length() != 0) {
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isWhitespace(str.charAt(i)) && !Character.isSpaceChar(str.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    boolean isCopyrightedUrl(String url) {
        return url != null && (url.contains("google.com/") || url.contains("youtube.com/"));
    }

    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, "Tap again back to exit", Toast.LENGTH_SHORT).show();
            // The Handler is created on the UI thread, so the runnable runs there 2000 ms later.
            new Handler().postDelayed(new ResetFlagRunnable(this), 2000);
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_explorer);
        adView = (AdView) findViewById(R.id.adBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Request code 0 is the case handled in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Explorer");
        webView = (WebView) findViewById(R.id.explorer_webview);
        progressBar = (ProgressBar) findViewById(R.id.explorer_progress);
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // ExplorerWebViewClient.onPageStarted syncs cookies through this instance.
        CookieSyncManager.createInstance(this);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        // Every page receives this fixed mobile browser user agent.
        settings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0) AppleWebKit/523.10 (KHTML, like Gecko) Version/4.0 Mobile Safari/523.10");
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new ExplorerChromeClient(this, this));
        webView.setWebViewClient(new ExplorerWebViewClient(this, this));
        // Page scripts can call the ExplorerRef object as the global LoadListener.
        webView.addJavascriptInterface(new ExplorerRef(this), "LoadListener");

        // A fresh start loads the home page; otherwise restoreState rebuilds the WebView history
        // from the bundle.
        if (savedInstanceState == null || savedInstanceState.isEmpty()) {
            webView.loadUrl("https://m.facebook.com");
        } else {
            webView.restoreState(savedInstanceState);
        }
        webView.setFocusable(true);
        webView.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // true also deletes the disk cache, not only the in-memory one.
        webView.clearCache(true);
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }

    /**
     * Pauses the WebView along with the activity; onResume below undoes this.
     */
    protected void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    /**
     * Only code 0 is ever requested; a grant needs no further action.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // An empty array means the request was interrupted. Any value other than
                // PERMISSION_GRANTED is a denial.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Give permission to app to download videos.", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                return;
        }
    }

    protected void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }
}
