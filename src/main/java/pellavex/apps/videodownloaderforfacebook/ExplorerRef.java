package pellavex.apps.videodownloaderforfacebook;

import android.webkit.JavascriptInterface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The page's "LoadListener": it receives the page HTML and keeps, for each link with a "u" parameter,
 * that link's inner markup in activity.extraHeaders under the parameter's value.
 */
class ExplorerRef
{
    private static final Pattern LINK = Pattern.compile("<a\\s[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    final ExplorerActivity activity;

    ExplorerRef(ExplorerActivity explorerActivity) {
        super();
        activity = explorerActivity;
    }

    @JavascriptInterface
    public void updateHTML(String html)
    {
        Matcher link = LINK.matcher(html);
        while( link.find() )
        {
            String href = link.group(1);
            // The same call ExplorerWebViewClient makes on the tapped URL, so the keys match.
            if( UrlUtils.containsParam(href, "u") )
                activity.extraHeaders.put( UrlUtils.getParam(href, "u"), link.group(2) );
        }
    }
}
