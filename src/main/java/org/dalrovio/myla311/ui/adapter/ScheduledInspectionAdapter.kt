/*
 * Fills list rows from ScheduleInspectionModel items for a ViewHolderBaseAdapter. createViewHolder
 * inflates a row and caches its text views and layout in InspectionViewHolder, and bindViewHolder
 * copies one model's fields into them. bindViewHolder can then tint the row and, when comments are
 * shown, enlarge the text. When the inspection number equals the not-available string, it swaps
 * the comments for a composed message. buildFailureMessage joins four string resources: parts 1
 * and 3 are bold and inert, and parts 2 and 4 are underlined links that pass their own text to
 * onPhoneNumberClickListener.
 */
package org.dalrovio.myla311.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.LA.MyLA311.R

import org.dalrovio.myla311.model.photo.TextCallback
import org.dalrovio.myla311.utils.ResourceUtils
import org.dalrovio.myla311.utils.ViewUtils

/**
 * A null list gives a count of 0. A null flag behaves like false, because the let blocks skip it.
 */
class ScheduledInspectionAdapter(
    private val context: Context,
    private val list: List<ScheduleInspectionModel>? = null,
    private val showComments: Boolean? = false,
    private val changeBackgroundColor: Boolean? = false,
    private val onPhoneNumberClickListener: TextCallback? = null
) : ViewHolderBaseAdapter<ScheduledInspectionAdapter.InspectionViewHolder>() {
    private var layoutInflater: LayoutInflater? = LayoutInflater.from(context)

    /**
     * Returns the model's string form, not the model itself.
     */
    override fun getItem(i: Int): String? {
        return list?.get(i).toString()
    }

    /**
     * Ids follow row position, so an item's id changes when items before it are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list?.size ?: 0
    }

    /**
     * The row is inflated against parent without attaching it, so the parent's layout params
     * apply. The position argument is not used.
     */
    override fun createViewHolder(parent: ViewGroup?, position: Int): InspectionViewHolder {
        val view: View?
        val viewHolder: InspectionViewHolder
        view = layoutInflater?.inflate(R.layout.list_item_scheduled_inspection, parent, false)
        viewHolder = InspectionViewHolder(view!!)
        return viewHolder
    }

    /**
     * Comments are first set from the model and may be replaced below by the composed failure
     * message.
     */
    override fun bindViewHolder(holder: InspectionViewHolder?, position: Int) {
        val curObj = list?.get(position)
        holder?.inspectionNumber?.text =
            ResourceUtils.getFormattedString(
                R.string.sr_private_property_inspection_scheduled_inspections_list_item_inspection_number,
                curObj?.inspectionNumber
            )
        holder?.inspectionDate?.text = curObj?.inspectionDate
        holder?.inspectionType?.text = curObj?.inspectionType
        holder?.inspectionComments?.text = curObj?.inspectionComments

        changeBackgroundColor?.let {
            if (it) {
                holder?.layout?.setBackgroundColor(ContextCompat.getColor(context, R.color.sub_header_color))
            }
        }

        // Both the number and the comments take the same pixel size from one dimension resource.
        showComments?.let { showComments ->
            if (showComments == true) {
                holder?.inspectionComments?.visibility = View.VISIBLE
                // The dimension is applied in raw pixels
                val textSize = context.resources?.getDimensionPixelSize(2131165667)
                textSize?.let { holder?.inspectionNumber?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
                textSize?.let { holder?.inspectionComments?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }

                // This match selects the failure message. LinkMovementMethod is required for the
                // clickable spans to receive taps.
                if (curObj?.inspectionNumber == context.getString(R.string.common_not_available)) {
                    holder?.inspectionComments?.movementMethod = LinkMovementMethod.getInstance()
                    holder?.inspectionComments?.text = buildFailureMessage()
                    ViewUtils.setSpokenText(holder?.inspectionComments, true)
                }
            }
        }
    }

    /**
     * Each stage copies the previous builder and appends one part, so the previous builder's
     * length is where the new part begins. For example, if part 1 is 10 characters and part 2 is
     * 12, the first link spans 10 to 22.
     */
    private fun buildFailureMessage(): CharSequence {
        // This is a ClickableSpan with an empty onClick, so part 1 is styled bold and white with
        // no underline, and tapping it does nothing.
        val boldNoLinkSpan = BoldNoLinkSpan()

        var ssb = SpannableStringBuilder(
            context.getString(R.string.sr_private_property_inspection_inspection_failed_default_message_1)
        )

        //Apply Bold
        ssb.setSpan(boldNoLinkSpan, 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Copying a Spanned keeps its spans, so the bold styling on part 1 carries into each later
        // stage.
        val ssb2 = SpannableStringBuilder(ssb)
        ssb2.append(context.getString(R.string.sr_private_property_inspection_inspection_failed_default_message_2))

        val clickPhoneNumber1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Passes the whole text of part 2 to the listener. Nothing happens when no
                // listener was given.
                onPhoneNumberClickListener?.onResult((context.getString(R.string.sr_private_property_inspection_inspection_failed_default_message_2)))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
                ds.color = ContextCompat.getColor(ResourceUtils.getContext(), android.R.color.white)
            }
        }
        //Apply Link
        ssb2.setSpan(clickPhoneNumber1, ssb.length, ssb2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val ssb3 = SpannableStringBuilder(ssb2)
        ssb3.append(context.getString(R.string.sr_private_property_inspection_inspection_failed_default_message_3))
        // Part 3 runs from the end of stage two to the end of stage three.
        ssb3.setSpan(
            BoldNoLinkSpanAlt(),
            ssb2.length,
            ssb3.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val ssb4 = SpannableStringBuilder(ssb3)
        ssb4.append(context.getString(R.string.sr_private_property_inspection_inspection_failed_default_message_4))
        val clickPhoneNumber2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Passes the whole text of part 4, which is the final appended range.
                onPhoneNumberClickListener?.onResult((context.getString(R.string.sr_private_property_inspection_inspection_failed_default_message_4)))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
                ds.color = ContextCompat.getColor(ResourceUtils.getContext(), android.R.color.white)
            }
        }
        //Apply Link
        ssb4.setSpan(clickPhoneNumber2, ssb3.length, ssb4.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return ssb4
    }

    /**
     * Each field is nullable because findViewById returns null for an id missing from the row
     * layout. bindViewHolder reaches the fields through safe calls.
     */
    class InspectionViewHolder(itemView: View) : ViewHolderBaseAdapter.BaseViewHolder(itemView) {
        val inspectionType: TextView? = itemView.findViewById(R.id.txtInspectionType)
        val inspectionDate: TextView? = itemView.findViewById(R.id.txtInspectionDate)
        val inspectionNumber: TextView? = itemView.findViewById(R.id.txtInspectionNumber)
        val inspectionComments: TextView? = itemView.findViewById(R.id.txtInspectionComments)
        val layout: LinearLayout? = itemView.findViewById(R.id.layoutInspection)
    }


    /**
     * Has the same bold white, non-underlined styling as BoldNoLinkSpanAlt. Here it is applied to
     * part 1.
     */
    class BoldNoLinkSpan : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
            ds.color = ContextCompat.getColor(ResourceUtils.getContext(), android.R.color.white)
        }

        override fun onClick(widget: View) {}
    }

    /**
     * Applied to part 3 of the failure message.
     */
    class BoldNoLinkSpanAlt : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
            ds.color = ContextCompat.getColor(ResourceUtils.getContext(), android.R.color.white)
        }

        override fun onClick(widget: View) {}
    }
}
