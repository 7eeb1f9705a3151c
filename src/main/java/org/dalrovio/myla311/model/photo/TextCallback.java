package org.dalrovio.myla311.model.photo;

/**
 * Receives a single text result, such as an edited field value.
 */
public interface TextCallback {

    void onResult(String text);
}
