package org.dalrovio.myla311.model.photo;

/**
 * Receives a string value each time one is added or removed.
 */
public interface ValueChangeListener {
    void onValueAdded(String value);

    void onValueRemoved(String value);
}
