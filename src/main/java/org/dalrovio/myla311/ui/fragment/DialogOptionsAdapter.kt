/*
 * Adapts LadwpAccount items to rows inflated from list_item_dialog_default, with each row labelled
 * by its account number.
 */
package org.dalrovio.myla311.ui.fragment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.LA.MyLA311.R
import org.dalrovio.myla311.model.LadwpAccount
import org.dalrovio.myla311.utils.ViewUtils

class DialogOptionsAdapter(private val accounts: List<LadwpAccount>, context: Context) : ArrayAdapter<LadwpAccount>(context, R.layout.list_item_dialog_default, accounts) {
    /**
     * ArrayAdapter's own getView inflates or reuses the row and fills in the item's toString()
     * text, which is then replaced with the ladwpAccountNo at the same position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup) = super.getView(position, convertView, parent).also {
        ViewUtils.applyText(it, accounts[position].ladwpAccountNo)
    }
}
