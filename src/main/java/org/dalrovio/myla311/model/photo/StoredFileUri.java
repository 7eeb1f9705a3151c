package org.dalrovio.myla311.model.photo;

import java.io.Serializable;

/**
 * A simple file URI holder.
 */
public class StoredFileUri implements Serializable {
    /**
     * The URI/URL leading to a file.
     */
    private String uri;

    /**
     * Constructor
     * @param uri  the URI string
     */
    public StoredFileUri(String uri) {
        // Null is allowed; getFileUri then returns null.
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
        // Exact class match: subclasses and FileUri objects never equal this type.
        if (o == null || StoredFileUri.class != o.getClass()) return false;
        StoredFileUri storedFileUri = (StoredFileUri)o;
        return uri != null ? uri.equals(storedFileUri.uri) : storedFileUri.uri == null;
    }

    @Override
    public int hashCode() {
        // Consistent with equals; a null URI hashes to 0.
        return uri != null ? uri.hashCode() : 0;
    }
}
