/*
 * Tests ExplorerActivity, the in-app browser, by calling the callbacks of the WebViewClient and
 * WebChromeClient that it registers instead of loading real pages. The fields build one set-up
 * activity per test and keep the WebView's shadow, so load history, JavaScript interfaces and
 * go-back calls can be read. Dialogs and toasts come from Robolectric shadows, and idle() drains
 * the main looper so that button handlers and posted work run before the assertions.
 */
package pellavex.apps.videodownloaderforfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExplorerActivityTest {
    /**
     * An fbcdn .mp4 link with a query string, the shape that the explorer treats as a video.
     */
    private static final String VIDEO = "https://video.xx.fbcdn.net/v/clip.mp4?oh=1";

    /**
     * setup() runs the whole lifecycle, so the WebView already has its clients and its first page
     * when a test starts.
     */
    private final ActivityController<ExplorerActivity> controller = Robolectric.buildActivity(ExplorerActivity.class).setup();
    private final ExplorerActivity activity = controller.get();
    private final WebView webView = activity.findViewById(R.id.explorer_webview);
    private final ShadowWebView shadowWebView = shadowOf(webView);
    private final WebViewClient client = shadowWebView.getWebViewClient();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a video link and presses one button of the dialog it shows. */
    private void tapAndPress(String url, int button) {
        // True means the activity handled the tap itself instead of letting the WebView load the
        // link.
        assertTrue(client.shouldOverrideUrlLoading(webView, url));
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void explorerPageSetsUpTheWebViewAndFollowsItsPages() {
        assertEquals("Explorer", activity.getSupportActionBar().getTitle());
        assertNotNull(((AdView) activity.findViewById(R.id.adBanner)).request);
        // Storage write permission is requested at start; a denial, -1 being
        // PackageManager.PERMISSION_DENIED, only produces a toast.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals("Give permission to app to download videos.", ShadowToast.getTextOfLatestToast());

        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("https://m.facebook.com", shadowWebView.getLastLoadedUrl());
        // The page HTML comes back through this interface, registered under the name LoadListener.
        assertTrue(shadowWebView.getJavascriptInterface("LoadListener") instanceof ExplorerRef);

        // Progress below 100 shows the bar; at 100 it becomes INVISIBLE, which keeps its layout
        // space.
        shadowWebView.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, activity.progressBar.getProgress());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        shadowWebView.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());

        // The id query parameter of the starting page is kept as videoId, 42 here, and loading
        // becomes true.
        client.onPageStarted(webView, "https://m.facebook.com/story.php?id=42&ref=1", null);
        assertEquals("42", activity.videoId);
        assertTrue(activity.loading);
        // Finishing a non-Facebook page only clears loading and injects nothing, so the last
        // loaded URL is still the start page.
        client.onPageFinished(webView, "https://example.com/page");
        assertFalse(activity.loading);
        assertEquals("https://m.facebook.com", shadowWebView.getLastLoadedUrl());
        // Finishing a Facebook page injects a script that hands the whole document HTML to
        // LoadListener.updateHTML.
        client.onPageFinished(webView, "https://m.facebook.com/story.php?id=42&ref=1");
        assertEquals("javascript:LoadListener.updateHTML(document.documentElement.innerHTML);", shadowWebView.getLastLoadedUrl());
    }

    @Test
    public void videoLinkShowsTheDialogUnlessCopyrighted() {
        assertTrue(client.shouldOverrideUrlLoading(webView, VIDEO));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("What would you like to do?", shadowOf(dialog).getMessage());
        assertEquals("Download", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("Watch", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(dialog.isShowing());

        // A YouTube link is consumed (true) but only produces a toast, so the one dialog shown so
        // far is still the only one.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.youtube.com/v/clip.mp4"));
        assertEquals("Cannot download copyrighted material", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // video_redirect links are not taken over and load normally in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://m.facebook.com/video_redirect/?src=clip.mp4"));
    }

    @Test
    public void downloadEnqueuesIntoTheDownloadFolderAndToastsCompletion() {
        // Download enqueues a single DownloadManager request for the exact URL, saved under
        // Downloads in the app folder with a name of digits followed by .mp4.
        tapAndPress(VIDEO, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Video Download Started.", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager downloads = shadowOf(activity.downloadManager);
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(VIDEO, request.getUri().toString());
        assertEquals("Video Downloader For Facebook", request.getTitle());
        File saved = new File(request.getDestination().getPath());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), VideoDownloadListener.FOLDER), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d+\\.mp4"));

        // While the activity is alive it listens for ACTION_DOWNLOAD_COMPLETE and shows a toast
        // when one arrives.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        assertEquals("Video Download Complete.", ShadowToast.getTextOfLatestToast());

        // Without a DownloadManager, a download only shows a toast and enqueues nothing, so the
        // request count stays 1.
        activity.downloadManager = null;
        tapAndPress(VIDEO, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloads.getRequestCount());

        // After destroy the receiver is gone, so the same broadcast produces no toast; the reset
        // clears the earlier toast first.
        controller.destroy();
        ShadowToast.reset();
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchPlaysTheStreamAndBackRequestsAnInterstitial() {
        tapAndPress(VIDEO, AlertDialog.BUTTON_NEGATIVE);
        Intent watch = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(VIDEO, watch.getStringExtra("videoUrl"));

        // The player shows a Buffering dialog until the VideoView reports prepared, then dismisses
        // it and starts playback.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, watch).setup().get();
        ProgressDialog buffering = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Buffering...", shadowOf(buffering).getMessage());
        assertTrue(buffering.isShowing());
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals(VIDEO, video.getVideoURIString());
        video.getOnPreparedListener().onPrepared(null);
        assertFalse(buffering.isShowing());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Back finishes the player at once and requests an interstitial; the load is reported on
        // the next looper pass, so shown is checked only after idle().
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertEquals(player.getString(R.string.admob_intersitials), player.interstitialAd.adUnitId);
        idle();
        assertTrue(player.interstitialAd.shown);

        // A player whose VideoView reports an error must also dismiss its buffering dialog.
        VideoPlayerActivity failing = Robolectric.buildActivity(VideoPlayerActivity.class, watch).setup().get();
        ProgressDialog stuck = (ProgressDialog) ShadowDialog.getLatestDialog();
        shadowOf(failing.videoView).getOnErrorListener().onError(null, 1, 0);
        assertFalse(stuck.isShowing());
    }

    @Test
    public void gifLinkFoundInThePageShowsTheDialogForTheDecodedGif() {
        ExplorerRef page = (ExplorerRef) shadowWebView.getJavascriptInterface("LoadListener");
        // Only links found in the HTML passed here are recognised later: giphy three is not in the
        // page, so it loads normally (false), while two opens the dialog.
        page.updateHTML(gifLink("one") + "<p>text</p>" + gifLink("two"));

        assertFalse(client.shouldOverrideUrlLoading(webView, "https://lm.facebook.com/l.php?u=https%3A%2F%2Fgiphy.com%2Fthree&h=AT"));
        tapAndPress("https://lm.facebook.com/l.php?u=https%3A%2F%2Fgiphy.com%2Ftwo&h=AT", AlertDialog.BUTTON_NEGATIVE);
        // Watching plays the GIF URL decoded from the preview image's url parameter, not the
        // target of the link.
        assertEquals("https://media.giphy.com/two.gif", shadowOf(activity).getNextStartedActivity().getStringExtra("videoUrl"));
    }

    private static String gifLink(String name) {
        // Mirrors the page markup: the href is an l.php redirect with an encoded target, and the
        // background-image points at safe_image.php, whose url parameter is double-encoded
        // (%253A), with &amp; and &quot; as HTML entities.
        return "<a href=\"https://lm.facebook.com/l.php?u=https%3A%2F%2Fgiphy.com%2F" + name + "&amp;h=AT\"><i style=\"background-image: "
                + "url(&quot;https://external.xx.fbcdn.net/safe_image.php?d=1&amp;url=https%253A%252F%252Fmedia.giphy.com%252F" + name
                + ".gif&amp;cfs=1&quot;)\"></i></a>";
    }

    @Test
    public void backWalksTheHistoryThenNeedsTwoPressesWithinTwoSeconds() {
        // While the WebView has history, back only steps back through it.
        shadowWebView.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowWebView.getGoBackInvocations());

        shadowWebView.setCanGoBack(false);
        activity.onBackPressed();
        assertEquals("Tap again back to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Two seconds later the first press has expired, so the next press only shows the toast
        // again, and a second press within the window finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("Tap again back to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void facebookUrlTestAcceptsFacebookHostsButNotTheLinkShims() {
        assertTrue(ExplorerActivity.isFacebookUrl("https://m.facebook.com/home.php"));
        // The l. and lm. redirect hosts are rejected, as are a non-Facebook host with facebook in
        // its path, blank input including a no-break space, and a URL that does not parse.
        assertFalse(ExplorerActivity.isFacebookUrl("https://l.facebook.com/l.php?u=x"));
        assertFalse(ExplorerActivity.isFacebookUrl("https://lm.facebook.com/l.php?u=x"));
        assertFalse(ExplorerActivity.isFacebookUrl("https://example.com/facebook"));
        assertFalse(ExplorerActivity.isFacebookUrl("\u00a0 "));
        assertFalse(ExplorerActivity.isFacebookUrl("https://bad host/facebook"));
        assertTrue(ExplorerActivity.isNotBlank("x"));
    }
}
