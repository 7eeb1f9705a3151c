/*
 * Adapts a list of service request types to the default dialog item layout. The base adapter
 * builds or reuses each row view, then the row's text is overwritten with the type's name.
 */
package org.dalrovio.myla311.ui.fragment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.LA.MyLA311.R
import org.dalrovio.myla311.model2.ServiceRequestType
import org.dalrovio.myla311.utils.ViewUtils

class DialogItemAdapter internal constructor(private val items: ArrayList<ServiceRequestType>, context: Context) :
    ArrayAdapter<ServiceRequestType>(context, R.layout.list_item_dialog_default, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = super.getView(position, convertView, parent)
        // When the name is null the row keeps whatever text the base adapter put in it.
        items[position].serviceRequestName?.let {
            ViewUtils.applyText(view, it)
        }
        return view
    }
}
