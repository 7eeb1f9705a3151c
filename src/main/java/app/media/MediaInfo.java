/*
 * Holds the title and file path of a picked media item. It is Serializable so it can travel inside
 * a serialized handler, and only the path has a getter.
 */
package app.media;

import java.io.Serializable;

public class MediaInfo implements Serializable {
    private String title;
    private String path;

    public MediaInfo(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "MediaInfo{" +
                "title='" + title + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
