package pellavex.apps.videodownloaderforfacebook;

import android.view.View;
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
        // i runs from 0 to 100. The bar is visible while i is below 100 and invisible at 100.
        int progress = View.INVISIBLE;
        if( i < 100 )
            progress = View.VISIBLE;
        this.explorer.progressBar.setVisibility( progress );
    }
}
