package org.dalrovio.myla311.model.photo;

import java.io.Serializable;

/**
 * A simple file URI holder.
 */
public class FileUri implements Serializable {
    /**
     * The URI/URL leading to a file.
     */
    private String uri;

    /**
     * Constructor
     * @param uri  the URI string
     */
    public FileUri(String uri) {
        // Null is allowed, and then getFileUri also returns null.
        this.uri = uri;
    }

    /**
     * Returns the contained data as a file URL.
     * @return the file URI
     */
    public String getFileUri() {
        return uri == null ? null : "file://" + uri;
    }

    /**
     * Returns the contained data.
     * @return the containing URI string
     */
    public String getUri() {
        return uri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so subclasses never count as equal.
        if (o == null || FileUri.class != o.getClass()) return false;
        FileUri fileUri = (FileUri)o;
        return uri != null ? uri.equals(fileUri.uri) : fileUri.uri == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: two null URIs are equal and both hash to 0.
        return uri != null ? uri.hashCode() : 0;
    }
}
