package pellavex.apps.videodownloaderforfacebook;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExplorerWebViewClient extends WebViewClient
{
    final ExplorerActivity activity;
    final ExplorerActivity explorer;

    @Override
    public void onPageFinished( WebView view, String currentUrl )
    {
        super.onPageFinished(view, currentUrl);
        this.explorer.loading = false;
        if( ExplorerActivity.isFacebookUrl(currentUrl) )
        {
            Log.d("Checking: ", currentUrl);
            // On Facebook pages only, the full page HTML is handed to LoadListener.updateHTML in the
            // page's script context.
            view.loadUrl("javascript:LoadListener.updateHTML(document.documentElement.innerHTML);");
        }
    }
    @Override
    public void onPageStarted( WebView view, String currentUrl, Bitmap bitmap )
    {
        super.onPageStarted(view, currentUrl, bitmap);
        this.explorer.loading = true;
        if( currentUrl.contains("id=") )
        {
            // Takes the text between "id=" and the next "&": "...?id=42&x=1" gives "42". With no
            // "&" after it, videoId is left unchanged.
            int begin = currentUrl.indexOf("id=");
            int end = currentUrl.indexOf("&", begin);
            if( end > 0 )
            {
                this.explorer.videoId = currentUrl.substring(begin + 3, end);
                Log.i("Video ID: ", this.explorer.videoId );
            }
        }
        // Flushes WebView cookies to storage at every page start.
        CookieSyncManager.getInstance().sync();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        boolean handled = false;
        // Direct .mp4 links open the download dialog instead of loading; returning true stops the
        // WebView from navigating.
        if( url.contains(".mp4") && !url.contains("video_redirect") )
        {
            // explorer.videoId holds the last "id=" value parsed in onPageStarted.
            explorer.showDownloadDialog( explorer.videoId, url, null, VideoType.FB_VIDEO );
            handled = true;
        }
        else
        {
            if( UrlUtils.containsParam(url, "u") )
            {
                String key = UrlUtils.getParam(url, "u");
                // Asks the page to pass its HTML to LoadListener.updateHTML when the "u" value
                // isn't yet a key in extraHeaders.
                if( !this.explorer.extraHeaders.containsKey(key) )
                {
                    try
                    {
                        view.loadUrl("javascript:LoadListener.updateHTML(document.documentElement.innerHTML);");
                    }
                    catch ( Throwable throwable )
                    {
                        throwable.printStackTrace();
                    }
                }

                // Checked again after the script call. If the key is still absent, handled stays
                // false and the link loads normally.
                if( this.explorer.extraHeaders.containsKey(key) )
                {
                    try
                    {
                        url = UrlUtils.extractUrl( this.explorer.extraHeaders.get(key) );
                        // The decoded "url" parameter of the extracted url is passed as both the
                        // first and second argument, and the extracted url as the third.
                        String gifUrl = UrlUtils.decodeUrl( UrlUtils.getParam(url, "url") );
                        this.explorer.showDownloadDialog(gifUrl, gifUrl, url, VideoType.GIF);
                        handled = true;
                    }
                    catch ( Throwable throwable )
                    {
                        // Any failure while parsing the stored value leaves handled false, so the
                        // WebView follows the link.
                        throwable.printStackTrace();
                    }
                }
            }
        }
        return handled;
    }

    ExplorerWebViewClient( ExplorerActivity explorerActivity, ExplorerActivity explorerActivity2 )
    {
        super();
        this.activity = explorerActivity;
        this.explorer = explorerActivity2;
    }
}
