/*
 * Click handler for a row's delete icon: it stores the row index and opens a YES/NO dialog whose
 * buttons go to ConfirmDeleteListener and CancelDeleteListener.
 */
package pellavex.apps.videodownloaderforfacebook;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener
        implements View.OnClickListener
{
    final VideoListAdapter adapter;

    @Override
    public void onClick(View view)
    {
        // The tag is the Integer position that VideoListAdapter set on the icon;
        // ConfirmDeleteListener reads this stored index later.
        this.adapter.selectedPosition = Integer.parseInt(view.getTag().toString());
        AlertDialog.Builder builder = new AlertDialog.Builder( this.adapter.context );
        builder.setTitle("Confirm Delete...");
        builder.setMessage("Are you sure you want delete this video?");
        builder.setPositiveButton("YES", new ConfirmDeleteListener(this));
        builder.setNegativeButton("NO", new CancelDeleteListener(this));
        builder.show();
    }

    DeleteClickListener(VideoListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
