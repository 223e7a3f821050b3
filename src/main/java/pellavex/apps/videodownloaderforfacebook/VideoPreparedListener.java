package pellavex.apps.videodownloaderforfacebook;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
    final VideoPlayerActivity activity;

    /**
     * Called when the media file is ready for playback.
     *
     * @param player the MediaPlayer that is ready for playback
     */
    @Override
    public void onPrepared( MediaPlayer player )
    {
        // The dialog is dismissed first, then playback starts on videoView rather than on the
        // player argument.
        activity.progressDialog.dismiss();
        activity.videoView.start();
    }

    VideoPreparedListener(VideoPlayerActivity videoPlayerActivity) {
        activity = videoPlayerActivity;
    }
}
