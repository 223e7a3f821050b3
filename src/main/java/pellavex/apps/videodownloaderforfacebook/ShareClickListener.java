package pellavex.apps.videodownloaderforfacebook;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

class ShareClickListener
        implements View.OnClickListener
{
    final VideoListAdapter adapter;

    @Override
    public void onClick(View view)
    {
        this.adapter.selectedPosition = Integer.parseInt(view.getTag().toString());
        Intent intent = new Intent( Intent.ACTION_SEND );
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Video");
        // The stream is a content URI from the app's FileProvider for the stored path in field 2, which
        // the read grant below opens to the app the user picks in the chooser.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile( this.adapter.context, this.adapter.context.getPackageName() + ".fileprovider", new File( this.adapter.items.get( this.adapter.selectedPosition ).split("]")[2]) ) );
        intent.putExtra(Intent.EXTRA_TEXT, "Enjoy the Video");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.adapter.context.startActivity(Intent.createChooser(intent, "Choose one..."));
    }

    ShareClickListener(VideoListAdapter videoListAdapter) {
        super();
        adapter = videoListAdapter;
    }
}
