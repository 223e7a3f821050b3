/*
 * Runs the first load: it shows the swipe spinner, then calls loadDownloads, which hides it again.
 */
package pellavex.apps.videodownloaderforfacebook;

class RefreshTask implements Runnable {
    final DownloadedVideoActivity activity;

    RefreshTask(DownloadedVideoActivity downloadedVideoActivity) {
        this.activity = downloadedVideoActivity;
    }

    public void run() {
        this.activity.swipeRefresh.setRefreshing(true);
        this.activity.loadDownloads();
    }
}
