/*
 * Shows the mp4 files from a folder under the public Downloads directory as a list, with a
 * separator row after every fifth file. onCreate binds the views, builds the adapter over the
 * static entries list and the separator set, and posts RefreshTask. Pulling to refresh and the
 * refresh button call loadDownloads too. loadDownloads clears and refills that same list object
 * rather than replacing it, then calls notifyDataSetChanged.
 */
package pellavex.apps.videodownloaderforfacebook;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeSet;

public class DownloadedVideoActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipeRefresh;
    ListView listView;
    TextView emptyText;
    Button refreshButton;
    /**
     * Each row is "number]display name]absolute path"; separator rows are "]]". Static, so the
     * list outlives any one activity instance.
     */
    public static ArrayList<String> entries = new ArrayList();
    public static ArrayList<String> displayEntries = new ArrayList();
    /**
     * Indexes into entries of the separator rows, rebuilt on each load.
     */
    private TreeSet separators = new TreeSet();
    private TreeSet displaySeparators =  new TreeSet();
    VideoListAdapter adapter;
    AdView adView;
    int itemCount;

    @Override
    public void onRefresh() {
        loadDownloads();
    }

    public void loadDownloads() {
        DownloadedVideoActivity.entries.clear();
        separators.clear();
        itemCount = 0;
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), VideoDownloadListener.FOLDER);
        File[] files = folder.listFiles(new Mp4FileFilter(this));

        // listFiles returns null when the folder is missing or unreadable; entries was already
        // cleared, so the empty message is shown.
        if (files != null) {
            // Walks the array from its end, so the first row carries the highest number,
            // files.length.
            for (int i = files.length - 1; i >= 0; i--) {
                File file = files[i];
                // Keeps the last path segment and shows underscores as spaces, e.g.
                // ".../my_clip.mp4" gives the row "3]my clip.mp4]/…/my_clip.mp4".
                String[] separated = files[i].toString().split("/");
                String fileName = separated[separated.length - 1];
                fileName = fileName.replace("_", " ");
                DownloadedVideoActivity.entries.add(i + 1 + "]" + fileName + "]" + file.getAbsolutePath());
                // insert a separator row after every fifth entry, except after the last one
                if ((itemCount + 1) % 5 == 0 && itemCount < (files.length-1)) {
                    // With 10 files, itemCount 4 adds a separator at index 5; itemCount 9 adds
                    // none, as 9 is not below 9.
                    DownloadedVideoActivity.entries.add("]]");
                    separators.add(DownloadedVideoActivity.entries.size() - 1);
                }
                itemCount++;
            }

            DownloadedVideoActivity.displayEntries = DownloadedVideoActivity.entries;
            displaySeparators = separators;
            adapter.notifyDataSetChanged();
        }
        if (DownloadedVideoActivity.entries.size() == 0) {
            emptyText.setText(getApplicationContext().getResources().getString(R.string.no_downloads));
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }

        // Stops the spinner started by RefreshTask or by the swipe gesture.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.downloadslist_layout);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Downloads");

        adView = (AdView) findViewById(R.id.adBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        listView = (ListView) findViewById(R.id.simpleListView);
        emptyText = (TextView) findViewById(R.id.txtloadingmsg);
        refreshButton = (Button) findViewById(R.id.btnrefresh);
        refreshButton.setOnClickListener(new RefreshClickListener(this));

        // A fresh list for each new activity, since the static one would otherwise keep rows from
        // an earlier instance.
        DownloadedVideoActivity.entries = new ArrayList();
        DownloadedVideoActivity.displayEntries = DownloadedVideoActivity.entries;
        displaySeparators = separators;

        adapter = new VideoListAdapter(this, DownloadedVideoActivity.displayEntries, displaySeparators, "DWLIST");
        listView.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(this);

        // Runs the first load on the UI thread after onCreate has returned.
        swipeRefresh.post(new RefreshTask(this));
    }
}
