/*
 * Keeps a list of selectable strings and shows each as a checkbox row. Tapping a row flips both
 * the item's selected flag and its checkbox, and getCheckedItems collects the selected strings.
 * Items arrive through setItems or addItems, which append to a backing list that is created on
 * first use; clearItems empties that list. getCount, getItem and bindViewHolder all read the same
 * list, so changes to it show up the next time rows are bound.
 */
package org.dalrovio.myla311.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.LA.MyLA311.R
import org.dalrovio.myla311.model3.SelectableItem
import org.dalrovio.myla311.utils.ViewCheckboxUtils

class InspectionTypeAdapter(context: Context): ViewHolderBaseAdapter<InspectionTypeAdapter.InspectionTypeViewHolder>() {

    /**
     * This stays null until the first addItems call. While it is null, getCount returns 0 and
     * getItems returns null.
     */
    private var checkableListItems: ArrayList<SelectableItem<String?>?>? = null
    private var layoutInflater: LayoutInflater? = LayoutInflater.from(context)

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): InspectionTypeViewHolder? {
        val view = layoutInflater?.inflate(R.layout.list_item_inspection_type, parent, false)
        val checkableListItemViewHolder = view?.let { InspectionTypeViewHolder(it) }
        // The checkbox is looked up in the inflated row and stored on the holder.
        // setClickActionLabel runs only when both the checkbox and its context are present.
        checkableListItemViewHolder?.inspectionType = view?.findViewById(R.id.checkInspectionType)
        if (checkableListItemViewHolder?.inspectionType?.context != null) {
            ViewCheckboxUtils.setClickActionLabel(checkableListItemViewHolder?.inspectionType?.context
                , checkableListItemViewHolder?.inspectionType)
        }


        return checkableListItemViewHolder
    }

    override fun bindViewHolder(holder: InspectionTypeViewHolder?, position: Int) {
        val listItem = getItem(position)
        holder?.inspectionType?.text = listItem?.listItem
        // The checked state is taken from the item itself, so a reused row shows the state of its
        // new item. A null item is shown unchecked.
        holder?.inspectionType?.isChecked = listItem != null && listItem.isSelected
        holder?.inspectionType?.setOnCheckedChangeListener(null)
        // The click listener is set again on every bind, so it always captures the item at this
        // row's current position.
        holder?.inspectionType?.setOnClickListener { view -> toggleItem(listItem, holder, view) }

    }

    /**
     * The id is just the position, so row 3 has id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A selected item is unselected and its box unchecked. In every other case the box is checked,
     * and the flag is set only when the item is non-null.
     */
    private fun toggleItem(listItem: SelectableItem<String?>?, holder: InspectionTypeViewHolder?, view: View) {
        if (listItem != null && listItem.isSelected) {
            listItem.isSelected = false
            holder?.inspectionType?.isChecked = false
        } else {
            listItem?.isSelected = true
            holder?.inspectionType?.isChecked = true
        }
    }

    fun addItems(items: ArrayList<SelectableItem<String>>?) {
        if (this.checkableListItems == null) {
            this.checkableListItems = ArrayList()
        }

        this.checkableListItems?.addAll(items as ArrayList<SelectableItem<String?>?>)
    }

    fun clearItems() {
        checkableListItems?.clear()
    }

    fun getItems(): List<SelectableItem<String?>?>? {
        return checkableListItems
    }

    /**
     * Wraps each string in a new SelectableItem and appends it to any current items; call
     * clearItems first to replace them. Null input adds nothing.
     */
    fun setItems(uniqueInspectionTypes: List<String>?) {
        // The adapter is locked while a batch is built and appended, so concurrent setItems calls
        // add their batches one at a time.
        synchronized(this) {
            var newItems = ArrayList<SelectableItem<String>>()
            if (uniqueInspectionTypes != null) {
                uniqueInspectionTypes.forEach {
                    inspectionType ->
                    val newItem = SelectableItem<String> (inspectionType)
                    newItems.add(newItem)
                }
            }

            addItems(newItems)
        }


    }

    override fun getCount(): Int {
        return if (checkableListItems == null) {
            0
        } else checkableListItems!!.size
    }

    override fun getItem(position: Int): SelectableItem<String?>? {
        // This returns null while the list is unset. Otherwise the position must be within the
        // list's bounds.
        return checkableListItems?.get(position)
    }

    /**
     * The result keeps list order and skips null items and null strings. For example, items A
     * (selected), B and C (selected) give [A, C].
     */
    fun getCheckedItems(): List<String> {
        var listInspectionTypes: MutableList<String> = ArrayList<String>()
        checkableListItems?.forEach {
            inspectionType -> if (inspectionType != null && inspectionType.isSelected) {
                inspectionType.listItem?.let { listInspectionTypes.add(it) }
            }

        }
        return listInspectionTypes
    }

    class InspectionTypeViewHolder(view: View): ViewHolderBaseAdapter.BaseViewHolder(view) {
        /**
         * The checkbox is set in createViewHolder, not by this constructor.
         */
        var inspectionType: CheckBox? = null

    }

}
