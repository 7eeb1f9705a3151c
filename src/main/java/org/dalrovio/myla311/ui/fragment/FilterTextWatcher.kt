/*
 * Re-filters the adapter's list with the field's full current text after each edit, through the
 * adapter's filter.
 */
package org.dalrovio.myla311.ui.fragment

import android.text.Editable
import org.dalrovio.myla311.ui.adapter.ServiceRequestAdapter
import org.dalrovio.myla311.utils.SimpleTextWatcher

class FilterTextWatcher(private val adapter: ServiceRequestAdapter) :

        SimpleTextWatcher() {


    override fun afterTextChanged(s: Editable) {
        adapter.filter.filter(s)
    }


}
