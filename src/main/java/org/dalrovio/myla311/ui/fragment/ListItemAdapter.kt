/*
 * Adapts a list of identified items to the default dialog item layout. Each row comes from the
 * base adapter, and its text is then replaced with the item's value.
 */
package org.dalrovio.myla311.ui.fragment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.LA.MyLA311.R
import org.dalrovio.myla311.model2.IdentifiedItem
import org.dalrovio.myla311.utils.ViewUtils

class ListItemAdapter internal constructor(private val items: List<IdentifiedItem>, context: Context) : ArrayAdapter<IdentifiedItem>(context, R.layout.list_item_dialog_default, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = super.getView(position, convertView, parent)
        // A null itemValue leaves the row with the text the base adapter already set.
        items[position].itemValue?.let {
            ViewUtils.applyText(view, it)
        }
        return view
    }
}
