/*
 * Applies either a primary or a secondary style to a text view.
 */
package org.dalrovio.myla311.model.photo;

import android.widget.TextView;

public interface TextViewStyler {
    void applyPrimaryStyle(TextView textView);

    void applySecondaryStyle(TextView textView);
}
