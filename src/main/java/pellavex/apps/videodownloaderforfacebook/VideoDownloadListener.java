/*
 * Dialog button handler that downloads the URL it was built with into a folder under the public
 * Downloads directory, using the activity's DownloadManager. It creates the folder if it is
 * missing and names the file after the current time. It reports the start, and any failure, with
 * toasts, and the button index is ignored.
 */
package pellavex.apps.videodownloaderforfacebook;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

class VideoDownloadListener implements DialogInterface.OnClickListener
{
    /** The download folder under the public Downloads directory; DownloadedVideoActivity lists it. */
    static final String FOLDER = "acmestudio/fbvideodownloader";

    final String url;
    final ExplorerActivity activity;

    @Override
    public void onClick( DialogInterface dialogInterface, int i )
    {
        Toast.makeText( this.activity.getApplicationContext(), "Video Download Started." , Toast.LENGTH_LONG ).show();

        File folder = new File( Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOWNLOADS ), FOLDER );
        if( !folder.exists() )
            folder.mkdirs();

        // The name is the current time in milliseconds, so a click at 1234567890123 ms gives
        // "1234567890123.mp4". Two clicks in the same millisecond would get the same name.
        String fileName = System.currentTimeMillis() + ".mp4";
        try
        {
            Uri uri = Uri.parse( url );
            DownloadManager.Request request = new DownloadManager.Request( uri );
            // The download may use Wi-Fi or mobile data but not roaming, and its notification
            // stays visible after it completes.
            request.setAllowedNetworkTypes( DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE )
                    .setAllowedOverRoaming( false ).setTitle( "Video Downloader For Facebook" )
                    .setNotificationVisibility( DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED )
                    .setDestinationInExternalPublicDir( Environment.DIRECTORY_DOWNLOADS, FOLDER + "/" + fileName );
            this.activity.downloadManager.enqueue( request );
        }
        catch ( IllegalStateException | NullPointerException e )
        {
            // On either exception nothing is enqueued, for example when the destination cannot be
            // used or downloadManager is null. The user only sees this short toast.
            Toast.makeText(this.activity.getApplicationContext(), "Try again later." , Toast.LENGTH_SHORT).show();
        }
    }

    VideoDownloadListener(ExplorerActivity explorerActivity, String url) {
        activity = explorerActivity;
        this.url = url;
    }
}
