/*
 * Click handler for a row's play icon: it reads the row index from the view's tag and starts
 * VideoPlayerActivity with that row's stored file path.
 */
package pellavex.apps.videodownloaderforfacebook;

import android.content.Intent;
import android.view.View;

class PlayClickListener implements View.OnClickListener
{
    final VideoListAdapter adapter;

    @Override
    public void onClick(View view)
    {
        this.adapter.selectedPosition = Integer.parseInt(view.getTag().toString());
        Intent intent = new Intent( this.adapter.context, VideoPlayerActivity.class );
        // Entries are split on "]" and field 2 is the path, so "x]title]/dir/v.mp4" gives
        // "/dir/v.mp4".
        intent.putExtra("videoUrl", this.adapter.items.get( this.adapter.selectedPosition ).split("]")[2]);
        intent.putExtra("streamed", true);
        this.adapter.context.startActivity(intent);
    }

    PlayClickListener( VideoListAdapter videoListAdapter )
    {
        super();
        adapter = videoListAdapter;
    }
}
