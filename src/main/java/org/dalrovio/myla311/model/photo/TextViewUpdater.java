/*
 * Shows or hides the text of a given text view.
 */
package org.dalrovio.myla311.model.photo;

import android.widget.TextView;

public interface TextViewUpdater {
    void showText(TextView textView);

    void hideText(TextView textView);
}
