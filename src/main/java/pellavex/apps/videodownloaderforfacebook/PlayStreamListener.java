/*
 * Dialog button handler that starts VideoPlayerActivity with the URL given at construction as
 * "videoUrl" and "streamed" set to true. The button index is ignored.
 */
package pellavex.apps.videodownloaderforfacebook;

import android.content.DialogInterface;
import android.content.Intent;

class PlayStreamListener implements DialogInterface.OnClickListener
{
    final String url;
    final ExplorerActivity activity;

    @Override
    public void onClick( DialogInterface dialogInterface, int i )
    {
        Intent intent = new Intent( this.activity, VideoPlayerActivity.class );
        intent.putExtra("videoUrl", this.url);
        intent.putExtra("streamed", true);
        this.activity.startActivity(intent);
    }

    PlayStreamListener(ExplorerActivity explorerActivity, String url) {
        activity = explorerActivity;
        this.url = url;
    }
}
