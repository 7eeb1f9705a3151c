/*
 * Renders HTML hr tags from Html.fromHtml as colored horizontal lines. The opening tag inserts
 * placeholder text, and the closing tag covers that text with a SeparatorLineSpan.
 */
package org.dalrovio.myla311.utils

import android.text.Editable
import android.text.Html
import android.text.Spannable
import org.xml.sax.XMLReader

class HrTagHandler(private val colorCodeForSeparatorLine: String) : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
        if (output == null) {
            return
        }
        if (tag == "hr") {
            insertSeparator(opening, output)
        }
    }

    private fun insertSeparator(asText: Boolean, editable: Editable) {
        if (asText) {
            // The newlines put the placeholder on its own line. The closing call relies on these
            // three characters being the last ones in the text.
            editable.insert(editable.length, "\n-\n")
        } else {
            // Draw the line over the three placeholder characters inserted for the opening tag
            editable.setSpan(SeparatorLineSpan(colorCodeForSeparatorLine), editable.length - 3, editable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
