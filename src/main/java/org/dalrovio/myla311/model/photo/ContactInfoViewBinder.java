/*
 * Rendering hooks for one contact field: title, editable and required states that report text
 * through a TextCallback, the hint, and the error text.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;
import android.widget.TextView;

public interface ContactInfoViewBinder {

    void bindTitle(Context context, TextView textView);

    void bindEditable(Context context, TextView textView, TextCallback callback);

    void bindRequired(Context context, TextView textView, TextCallback callback);

    void bindHint(Context context, TextView textView);

    void bindError(Context context, TextView textView);
}
