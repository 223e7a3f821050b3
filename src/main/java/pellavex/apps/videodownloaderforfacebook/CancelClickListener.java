/*
 * Dialog button handler that cancels the dialog it belongs to, whatever button index arrives, and
 * keeps the ExplorerActivity it was built with.
 */
package pellavex.apps.videodownloaderforfacebook;

import android.content.DialogInterface;

class CancelClickListener
        implements DialogInterface.OnClickListener
{
    final ExplorerActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.cancel();
    }

    CancelClickListener(ExplorerActivity explorerActivity) {
        super();
        activity = explorerActivity;
    }
}
