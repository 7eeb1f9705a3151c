package org.dalrovio.myla311.model.photo;

import java.io.Serializable;

/**
 * A plain URI holder.
 */
public class PlainUri implements Serializable {
    /**
     * The URI/URL leading to a file.
     */
    private String uri;

    /**
     * Constructor
     * @param uri  the URI string
     */
    public PlainUri(String uri) {
        // Stored as given, with no file scheme added.
        this.uri = uri;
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
        // Exact class match: a PlainUri never equals a FileUri with the same text.
        if (o == null || PlainUri.class != o.getClass()) return false;
        PlainUri plainUri = (PlainUri)o;
        return uri != null ? uri.equals(plainUri.uri) : plainUri.uri == null;
    }

    @Override
    public int hashCode() {
        return uri != null ? uri.hashCode() : 0;
    }
}
