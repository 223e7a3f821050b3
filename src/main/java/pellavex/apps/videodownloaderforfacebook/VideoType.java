/*
 * Three tags used by VideoInfo.type and by the last parameter of
 * ExplorerActivity.showDownloadDialog.
 */
package pellavex.apps.videodownloaderforfacebook;

public enum VideoType {
    FB_VIDEO,
    YT_VIDEO,
    GIF
}
