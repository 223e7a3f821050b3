package pellavex.apps.videodownloaderforfacebook;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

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
        // The stream URI is parsed straight from the stored path in field 2. The chooser lets the
        // user pick the receiving app.
        intent.putExtra("android.intent.extra.STREAM", Uri.parse( this.adapter.items.get( this.adapter.selectedPosition ).split("]")[2]) );
        intent.putExtra(Intent.EXTRA_TEXT, "Enjoy the Video");
        intent.addFlags(1);
        this.adapter.context.startActivity(Intent.createChooser(intent, "Choose one..."));
    }

    ShareClickListener(VideoListAdapter videoListAdapter) {
        super();
        adapter = videoListAdapter;
    }
}
