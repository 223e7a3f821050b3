/*
 * Positive-button handler for the delete confirmation. It deletes the video file of the row that
 * DeleteClickListener recorded, drops that row from the adapter and shows a short toast. It then
 * loads an interstitial ad, which DeleteAdListener shows once it arrives.
 */
package pellavex.apps.videodownloaderforfacebook;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

class ConfirmDeleteListener
        implements DialogInterface.OnClickListener
{
    final DeleteClickListener parent;

    @Override
    public void onClick( DialogInterface dialogInterface, int which )
    {
        // which is the dialog button, not the row; the row comes from selectedPosition. If
        // the file is missing or deletion fails, nothing changes and no message shows.
        File video = new File( parent.adapter.items.get( parent.adapter.selectedPosition ).split("]")[2] );
        if ( video.exists() ) {
            if ( video.delete() ) {
                // The row is removed only after the file is deleted, so the list never drops a row
                // whose file is still on disk. The removal uses the same selectedPosition as the
                // lookup above.
                parent.adapter.items.remove( parent.adapter.selectedPosition );
                parent.adapter.notifyDataSetChanged();
                Toast.makeText(parent.adapter.context, "Deleted...", Toast.LENGTH_SHORT).show();
                // A new InterstitialAd is made for each deletion and stored on the adapter, where
                // DeleteAdListener reads it.
                parent.adapter.interstitialAd = new InterstitialAd( parent.adapter.context );
                parent.adapter.interstitialAd.setAdUnitId( parent.adapter.context.getResources().getString(R.string.admob_intersitials) );
                AdRequest adRequest = new AdRequest.Builder().build();
                parent.adapter.interstitialAd.loadAd( adRequest );
                parent.adapter.interstitialAd.setAdListener(new DeleteAdListener(this));
            }
        }
    }

    ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        super();
        parent = deleteClickListener;
    }
}
