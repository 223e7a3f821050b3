/*
 * Runnable that sets ExplorerActivity.exitPending back to false when it runs, and does nothing
 * else.
 */
package pellavex.apps.videodownloaderforfacebook;

class ResetFlagRunnable
        implements Runnable
{
    final ExplorerActivity activity;

    ResetFlagRunnable(ExplorerActivity explorerActivity) {
        super();
        activity = explorerActivity;
    }

    @Override
    public void run()
    {
        activity.exitPending = false;
    }
}
