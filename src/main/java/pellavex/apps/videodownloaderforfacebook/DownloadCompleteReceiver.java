/*
 * Broadcast receiver that shows a long "complete" toast for every broadcast it receives, without
 * reading anything from the intent.
 */
package pellavex.apps.videodownloaderforfacebook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class DownloadCompleteReceiver extends BroadcastReceiver
{
    final ExplorerActivity activity;

    @Override
    public void onReceive( Context context, Intent intent )
    {
        Toast.makeText( this.activity.getApplicationContext(), "Video Download Complete." , Toast.LENGTH_LONG ).show();
    }

    DownloadCompleteReceiver(ExplorerActivity explorerActivity)
    {
        super();
        activity = explorerActivity;
    }
}
