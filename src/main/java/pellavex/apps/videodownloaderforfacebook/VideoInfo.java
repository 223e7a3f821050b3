/*
 * A mutable holder for one video's metadata, filled by assigning its fields. Two instances are
 * equal when their videoId values are equal.
 */
package pellavex.apps.videodownloaderforfacebook;

public class VideoInfo {
    public String author;
    public String date;
    public boolean saved;
    public String src;
    public String srcHq;
    public String thumbnail;
    public String imageHq;
    public String title;
    public VideoType type;
    public int length;
    public String videoId;

    public VideoInfo() {
    }


    /**
     * Only videoId counts, for both equality and hashing. A null videoId on this object makes
     * equals and hashCode throw NullPointerException.
     */
    public boolean equals(Object other) {
        return ((other instanceof VideoInfo) && this.videoId.equals(((VideoInfo) other).videoId));
    }

    public int hashCode() {
        return this.videoId.hashCode();
    }

    public String toString() {
        return "Video{id='" + this.videoId + "', type=" + type + ", title='" + this.title + "', author='" + this.author + "', thumbnail='" + thumbnail + "', imgHQ='" + this.imageHq + "', src='" + this.src + "', srcHQ='" + this.srcHq + "', date='" + date + "', length=" + length + ", saved=" + this.saved + '}';
    }
}
