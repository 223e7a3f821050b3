/*
 * Pins UrlUtils' string helpers with plain JUnit and no Android runtime: looking up query
 * parameters, unescaping and double-decoding URLs, literal replace-all, pulling a link out of a
 * CSS url(...) value, and a blank test that counts Unicode spaces.
 */
package pellavex.apps.videodownloaderforfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UrlUtilsTest {
    @Test
    public void getParamTakesTheValueUpToTheNextParameter() {
        // A value ends at the next &, so x gives 1 and not 1&y=2; a name that is absent gives
        // null.
        assertEquals("1", UrlUtils.getParam("https://a.com/l.php?x=1&y=2", "x"));
        assertEquals("2", UrlUtils.getParam("https://a.com/l.php?x=1&y=2", "y"));
        assertNull(UrlUtils.getParam("https://a.com/l.php?x=1&y=2", "z"));
        assertTrue(UrlUtils.containsParam("https://a.com/l.php?u=1", "u"));
        assertFalse(UrlUtils.containsParam("https://a.com/l.php?x=1", "u"));
    }

    @Test
    public void decodeUrlUndoesEscapedSlashesAndDoubleEncoding() {
        // Backslash-escaped slashes, as they appear inside page script, are unescaped.
        assertEquals("https://a.com/b.gif", UrlUtils.decodeUrl("https:\\/\\/a.com\\/b.gif"));
        // Two rounds of percent-decoding are applied: %253A becomes %3A and then a colon.
        assertEquals("https://a.com/b.gif?x=1&y=2", UrlUtils.decodeUrl("https%253A%252F%252Fa.com%252Fb.gif%253Fx%253D1%2526y%253D2"));
    }

    @Test
    public void replaceAllReplacesEveryLiteralMatch() {
        // The pattern is literal, so the dot matches only dots and not any character as a regex
        // would.
        assertEquals("a+b+c", UrlUtils.replaceAll("a.b.c", ".", "+"));
        assertEquals("abc", UrlUtils.replaceAll("abc", ".", "+"));
        assertEquals(" ", UrlUtils.replaceAll(" ", " ", "+"));
    }

    @Test
    public void extractUrlTakesTheLinkInsideTheStyle() {
        // The quotes and the url( prefix are optional, but without the closing parenthesis there
        // is no result.
        assertEquals("https://a.com/b.gif", UrlUtils.extractUrl("url(\"https://a.com/b.gif\")"));
        assertEquals("https://a.com/b.gif", UrlUtils.extractUrl("url(https://a.com/b.gif)"));
        assertEquals("https://a.com/b.gif", UrlUtils.extractUrl("https://a.com/b.gif)"));
        assertNull(UrlUtils.extractUrl("url(https://a.com/b.gif"));
    }

    @Test
    public void isBlankCountsEveryKindOfSpace() {
        assertTrue(UrlUtils.isBlank(null));
        // Tab and no-break space count as blank as well as the ordinary space.
        assertTrue(UrlUtils.isBlank(" \t\u00a0"));
        assertFalse(UrlUtils.isBlank(" a "));
    }
}
