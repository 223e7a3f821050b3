package pellavex.apps.videodownloaderforfacebook;

/**
 * Holds only the activity reference and has no behaviour of its own.
 */
class ExplorerRef
{
    final ExplorerActivity activity;

    ExplorerRef(ExplorerActivity explorerActivity) {
        super();
        activity = explorerActivity;
    }
}
