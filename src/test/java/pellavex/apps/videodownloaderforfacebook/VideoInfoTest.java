/*
 * Checks that VideoInfo equality and hash code depend on videoId alone, so two records with the
 * same id but different titles are equal, and that toString shows both the id and the title.
 */
package pellavex.apps.videodownloaderforfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VideoInfoTest {
    @Test
    public void videoRecordsAreTheSameByTheirIdAlone() {
        VideoInfo first = new VideoInfo();
        first.videoId = "7";
        first.title = "one";
        VideoInfo second = new VideoInfo();
        second.videoId = "7";
        second.title = "two";
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        second.videoId = "8";
        assertFalse(first.equals(second));
        assertTrue(first.toString().contains("id='7'") && first.toString().contains("title='one'"));
    }
}
