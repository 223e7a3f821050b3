/*
 * Drives DownloadedVideoActivity under Robolectric over real files in the app's folder under
 * public Downloads. The tests create empty files, open a fresh activity and then inspect its
 * adapter, row icons, started intents, dialogs and toasts. Each open() drains the main looper so
 * that work posted during setup has finished before the assertions run. Adapter entries are
 * strings split on ']' whose third part is the file path, and ad rows have view type 1.
 */
package pellavex.apps.videodownloaderforfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DownloadedVideoActivityTest {
    /**
     * The folder the downloader writes into, so the activity lists whatever download() creates
     * here.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), VideoDownloadListener.FOLDER);

    private static void idle() {
        // Runs everything queued on the paused main looper, so posted work and dialog button
        // handlers complete.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File download(String name) throws IOException {
        // mkdirs returns false when the folder already exists, which is harmless; createNewFile is
        // asserted, so a duplicate name fails the test.
        folder.mkdirs();
        File file = new File(folder, name);
        assertTrue(file.createNewFile());
        return file;
    }

    private DownloadedVideoActivity open() {
        DownloadedVideoActivity activity = Robolectric.buildActivity(DownloadedVideoActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The icon with the given id in the row drawn for that position, as the list shows it. */
    private static View rowIcon(DownloadedVideoActivity activity, int position, int icon) {
        ListView list = activity.listView;
        // getChildAt counts from the first visible row, hence the subtraction; a row scrolled out
        // of view gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(icon);
    }

    private static String path(DownloadedVideoActivity activity, int position) {
        return activity.adapter.items.get(position).split("]")[2];
    }

    @Test
    public void listsTheDownloadedVideosWithAdRowsAndRefreshes() throws IOException {
        DownloadedVideoActivity empty = open();
        assertEquals("Downloads", empty.getSupportActionBar().getTitle());
        assertEquals(empty.getString(R.string.no_downloads), empty.emptyText.getText().toString());
        assertEquals(View.VISIBLE, empty.emptyText.getVisibility());

        // Twelve videos plus a text file that must be left out: an ad row follows every five
        // videos, at positions 5 and 11, so 12 + 2 = 14 rows.
        for (int i = 1; i <= 12; i++) {
            download("clip_" + i + ".mp4");
        }
        download("notes.txt");
        DownloadedVideoActivity activity = open();
        assertNotNull(activity.adView.request);
        assertEquals(View.GONE, activity.emptyText.getVisibility());
        VideoListAdapter adapter = activity.adapter;
        assertEquals(14, adapter.getCount());
        for (int position = 0; position < 14; position++) {
            boolean ad = position == 5 || position == 11;
            assertEquals(ad ? 1 : 0, adapter.getItemViewType(position));
            if (!ad) {
                // Titles show underscores as spaces, so clip_3.mp4 appears as clip 3.mp4.
                assertTrue(adapter.getTitle(position).matches("clip \\d+\\.mp4"));
            }
        }

        download("late_one.mp4");
        // The refresh button and the swipe callback both rescan into the same adapter: 13 videos
        // give 15 rows (ads at 5 and 11), and 14 give 16.
        activity.refreshButton.performClick();
        assertEquals(15, adapter.getCount());
        download("late_two.mp4");
        activity.swipeRefresh.setRefreshing(true);
        // Called directly, as a swipe would call it; it must also clear the refreshing indicator.
        activity.onRefresh();
        assertEquals(16, adapter.getCount());
        assertFalse(activity.swipeRefresh.isRefreshing());
    }

    /** Taps one icon of the only row, that of my_clip.mp4, and returns the intent it started. */
    private Intent tapOnlyRow(int icon) throws IOException {
        // A single file puts its row at position 0, ahead of the first ad slot.
        download("my_clip.mp4");
        DownloadedVideoActivity activity = open();
        rowIcon(activity, 0, icon).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void playIconPlaysThatFile() throws IOException {
        Intent play = tapOnlyRow(R.id.playImageView);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The play intent carries the file's absolute path in videoUrl, the same extra the
        // explorer uses for stream URLs.
        assertEquals(new File(folder, "my_clip.mp4").getAbsolutePath(), play.getStringExtra("videoUrl"));
    }

    @Test
    public void shareIconOffersThatFileToAChooser() throws IOException {
        // As on a device, the public Downloads folder lies in external storage, which the app shares from.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        Intent chooser = tapOnlyRow(R.id.shareImageView);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Choose one...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Querying the shared URI checks that the provider maps it back to the chosen file's name.
        Cursor shared = RuntimeEnvironment.getApplication().getContentResolver().query(stream, null, null, null, null);
        assertTrue(shared.moveToFirst());
        assertEquals("my_clip.mp4", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
    }

    @Test
    public void deleteIconAsksThenDeletesThatFileOnly() throws IOException {
        download("first.mp4");
        download("second.mp4");
        DownloadedVideoActivity activity = open();
        // The list order is not assumed; both files are read back from the adapter by position.
        File chosen = new File(path(activity, 1));
        File other = new File(path(activity, 0));

        rowIcon(activity, 1, R.id.deleteImageView).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm Delete...", shadowOf(confirm).getTitle());
        // Cancelling must leave both the file and its row in place.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(chosen.exists());
        assertEquals(2, activity.adapter.getCount());

        rowIcon(activity, 1, R.id.deleteImageView).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Draining the looper lets the confirm handler finish and lets InterstitialAd's posted
        // load callback run before the checks below.
        idle();
        assertFalse(chosen.exists());
        assertTrue(other.exists());
        assertEquals(1, activity.adapter.getCount());
        assertEquals(other.getAbsolutePath(), path(activity, 0));
        assertEquals("Deleted...", ShadowToast.getTextOfLatestToast());
        // The adapter holds its own interstitial on the app's interstitial unit, and shown proves
        // that it was displayed after the delete.
        assertEquals(activity.getString(R.string.admob_intersitials), activity.adapter.interstitialAd.adUnitId);
        assertTrue(activity.adapter.interstitialAd.shown);
    }
}
