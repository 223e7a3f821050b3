package pellavex.apps.videodownloaderforfacebook;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ExplorerChromeClient
        extends WebChromeClient
{
    final ExplorerActivity activity;
    final ExplorerActivity explorer;

    ExplorerChromeClient(ExplorerActivity explorerActivity, ExplorerActivity explorerActivity2) {
        activity = explorerActivity;
        explorer = explorerActivity2;
    }

    @Override
    public void onProgressChanged(WebView webView, int i)
    {
        super.onProgressChanged(webView, i);
        this.explorer.progressBar.setProgress( i );
        // i runs from 0 to 100. Visibility is 0 while i is below 100 and becomes 4 at 100.
        int progress = 4;
        if( i < 100 )
            progress = 0;
        this.explorer.progressBar.setVisibility( progress );
    }
}
