/*
 * Fills the extra-info TextView on the submission screen according to the sidewalk request type.
 * Rebate program requests get a three-part message whose middle part is a clickable e-mail link,
 * access requests get a fixed message, and simple sidewalk requests hide the view. Any other type
 * throws, so each new RequestType value needs its own branch here.
 */
package org.dalrovio.myla311.ui.request.submit

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.LA.MyLA311.R
import org.dalrovio.myla311.model.photo.AbstractTextBinder
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.servicerequest2.SidewalkRequest

class SidewalkRebateInfoRenderer : AbstractTextBinder<SidewalkRequest>() {

    private fun appendRebateProgram(itemView: TextView) {
        val context = itemView.context
        val text1 = context.getString(R.string.sr_submitted_extra_info_sidewalk_rebate_program_part_1)
        val text = SpannableStringBuilder(text1)
        val text2 = context.getString(R.string.sr_submitted_extra_info_sidewalk_rebate_program_part_2)
        text.append(text2)
        // The second part is the clickable e-mail address
        text.setSpan(RebateEmailSpan(context), text.length - text2.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Part 3 is appended after the span is set, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the span
        // from growing over it. For example, parts of 10, 8 and 5 characters give a span over
        // 10..18, and the final text is 23 characters long.
        text.append(context.getString(R.string.sr_submitted_extra_info_sidewalk_rebate_program_part_3))
        itemView.text = text
        itemView.visibility = View.VISIBLE
    }

    override fun bindView(wrapper: RequestWrapper<SidewalkRequest>, textView: TextView) {
        val request = wrapper.serviceRequest
        val type = request.type
        when (type) {
            SidewalkRequest.RequestType.REBATE_PROGRAM -> {
                appendRebateProgram(textView)
            }
            SidewalkRequest.RequestType.ACCESS_REQUEST -> {
                textView.setText(R.string.sr_submitted_extra_info_sidewalk_access_request)
                textView.visibility = View.VISIBLE
            }
            SidewalkRequest.RequestType.SIMPLE_SIDEWALK -> {
                textView.visibility = View.GONE
            }
            else -> throw IllegalStateException("Submission info is not set for $type")
        }
    }
}
