/*
 * WebView chrome client that mirrors page loading on ExplorerActivity's progress bar. Each
 * progress callback sets the bar's value and shows the bar, and the bar is hidden once progress
 * reaches 100. The bar is reached through the explorer reference, which is passed second to the
 * constructor.
 */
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
    public void onProgressChanged(WebView webView, int newProgress)
    {
        super.onProgressChanged(webView, newProgress);
        this.explorer.progressBar.setProgress( newProgress );
        // newProgress runs from 0 to 100. The bar is visible below 100 and invisible at 100.
        int visibility = View.INVISIBLE;
        if( newProgress < 100 )
            visibility = View.VISIBLE;
        this.explorer.progressBar.setVisibility( visibility );
    }
}
