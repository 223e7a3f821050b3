/*
 * Static string helpers for pulling URLs out of page text, decoding them and reading query
 * parameters.
 */
package pellavex.apps.videodownloaderforfacebook;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlUtils {

    public static String extractUrl(String pageContent) {
        int start = pageContent.indexOf("http");
        if (start >= 0) {
            int end = pageContent.indexOf(")", start);
            if (end > 0) {
                return pageContent.substring(start, pageContent.charAt(end - 1) == '"' ? end - 1 : end);
            }
        }
        return null;
    }

    /**
     * Literal, left-to-right replacement of every non-overlapping match. Text that is null, blank
     * or has no match is returned unchanged. The buffer is sized with room for six matches that
     * grow.
     */
    public static String replaceAll(String text, String searchString, String replacement) {
        if (!isBlank(text)) {
            int start = 0;
            int end = text.indexOf(searchString, 0);
            if (end >= 0) {
                int replLength = searchString.length();
                int increase = replacement.length() - replLength;
                if (increase < 0) {
                    increase = 0;
                }
                StringBuilder buf = new StringBuilder((text.length() + (6 * increase)));
                while (end != -1) {
                    buf.append(text.substring(start, end)).append(replacement);
                    start = end + replLength;
                    end = text.indexOf(searchString, start);
                }
                buf.append(text.substring(start));
                return buf.toString();
            }
        }
        return text;
    }

    public static boolean containsParam(String url, String paramName) {
        return getParam(url, paramName) != null;
    }

    /**
     * Undoes JSON "\/" escapes and a double %25 before URLDecoder, then decodes the sequences
     * still left. For example, "a%25253Db" becomes "a%253Db", then "a%3Db" after decoding, then
     * "a=b". URLDecoder also turns '+' into a space and throws IllegalArgumentException on a bad %
     * sequence.
     */
    public static String decodeUrl(String sourceUrl) {
        String url = "";
        try {
            url = replaceAll(sourceUrl, "\\/", "/");
            url = replaceAll(url, "%25", "%");
            url = URLDecoder.decode(url, "UTF-8");
            url = replaceAll(url, "%3A", ":");
            url = replaceAll(url, "%2F", "/");
            url = replaceAll(url, "%3F", "?");
            url = replaceAll(url, "%3D", "=");
            url = replaceAll(url, "%25", "%");
            url = replaceAll(url, "%26", "&");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Example: getParam("a?x=1&y=2", "x") gives "1". The last parameter runs to the end of the
     * string. Returns null when no parameter has that whole name.
     */
    public static String getParam(String url, String param) {
        String likeParam = param + '=';
        if (!url.contains(likeParam)) {
            return null;
        }
        int valStart = url.indexOf(likeParam);
        // Skips a match inside a longer name, such as "mu=" when param is "u".
        while (valStart > 0 && (Character.isLetterOrDigit(url.charAt(valStart - 1)) || url.charAt(valStart - 1) == '_')) {
            valStart = url.indexOf(likeParam, valStart + 1);
        }
        if (valStart < 0) {
            return null;
        }
        // Example: "a?mu=1&u=2" with "u" first matches at 3, which follows 'm', so the search
        // moves on to 7 and returns "2".
        valStart += likeParam.length();
        int valEnd = url.indexOf('&', valStart);
        return url.substring(valStart, valEnd > 0 ? valEnd : url.length());
    }

    /**
     * Same rule as ExplorerActivity.isBlank: null, empty, or only whitespace or space characters.
     */
    public static boolean isBlank(String str) {
        if (str != null && str.length() != 0) {
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isWhitespace(str.charAt(i)) && !Character.isSpaceChar(str.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }
}
