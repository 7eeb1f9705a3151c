package org.dalrovio.myla311.ui.fragment;

/**
 * Argument keys that screens hand to the service directory; SEARCH_QUERY is the keyword that
 * DirectoryFragment reads.
 */
public enum ExtraKeys {
    /**
     * The string, not the constant name, is the bundle key readers look up.
     */
    SEARCH_QUERY("org.myla311.extras.KEYWORD");

    private final String key;

    ExtraKeys(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
