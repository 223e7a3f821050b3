/*
 * Negative-button handler for the delete confirmation that DeleteClickListener builds: it cancels
 * the dialog, so the file and the list stay as they were.
 */
package pellavex.apps.videodownloaderforfacebook;

import android.content.DialogInterface;

class CancelDeleteListener
        implements DialogInterface.OnClickListener
{
    final DeleteClickListener parent;

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.cancel();
    }

    CancelDeleteListener(DeleteClickListener deleteClickListener) {
        super();
        parent = deleteClickListener;
    }
}
