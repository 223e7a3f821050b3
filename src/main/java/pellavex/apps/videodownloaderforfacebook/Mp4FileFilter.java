/*
 * File filter that accepts only names ending in ".mp4", case-sensitively, so "a.mp4" passes and
 * "a.MP4" does not.
 */
package pellavex.apps.videodownloaderforfacebook;

import java.io.File;
import java.io.FileFilter;

class Mp4FileFilter implements FileFilter
{
    final DownloadedVideoActivity activity;

    @Override
    public boolean accept(File file)
    {
        return file.getName().endsWith(".mp4");
    }

    Mp4FileFilter(DownloadedVideoActivity downloadedVideoActivity) {
        activity = downloadedVideoActivity;
    }
}
