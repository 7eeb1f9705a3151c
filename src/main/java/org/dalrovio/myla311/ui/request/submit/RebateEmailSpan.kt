/*
 * Clickable span that opens a chooser to send a plain-text e-mail addressed to the rebate program
 * address string. It draws its text underlined in the normal primary text colour.
 */
package org.dalrovio.myla311.ui.request.submit

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.LA.MyLA311.R

internal class RebateEmailSpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        val email = context.getString(R.string.sr_submitted_extra_info_sidewalk_rebate_program_part_2)

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, arrayOf(email))
        val title = context.getString(R.string.sr_submitted_send_email)
        context.startActivity(Intent.createChooser(intent, title))
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.isUnderlineText = true
        // The colour is set after the super call, so it replaces the link colour that the default
        // drawing applies.
        textPaint.color = context.resources.getColor(R.color.primary_text_normal_color)
    }
}
