/*
 * When the refresh button is clicked, reloads the given DownloadedVideoActivity's list by calling
 * its loadDownloads method.
 */
package pellavex.apps.videodownloaderforfacebook;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final DownloadedVideoActivity activity;

    RefreshClickListener(DownloadedVideoActivity downloadedVideoActivity) {
        activity = downloadedVideoActivity;
    }

    public void onClick(View v) {
        activity.loadDownloads();
    }
}
