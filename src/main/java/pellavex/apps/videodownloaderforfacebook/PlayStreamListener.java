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
        // Opens VideoPlayerActivity with the dialog's url under "videoUrl" and "streamed" set to
        // true.
        Intent localIntent = new Intent( this.activity, VideoPlayerActivity.class );
        localIntent.putExtra("videoUrl", this.url);
        localIntent.putExtra("streamed", true);
        this.activity.startActivity(localIntent);
    }

    PlayStreamListener(ExplorerActivity explorerActivity, String string) {
        activity = explorerActivity;
        url = string;
    }
}
