/*
 * Contact binder that fills only the hint view, with a sentence whose middle phrase is a tappable
 * link that opens a web page inside the app; the other binding hooks leave their views as they
 * are. bindHint stores the Context in a field before it builds the text. The link's draw and click
 * callbacks read that field later, so bindHint must run before buildLinkText.
 */
package org.dalrovio.myla311.t.m.i.contactinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.EmailLinkHelper;
import org.dalrovio.myla311.model.photo.TextCallback;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;

public class LadbsContactInfo extends EmailLinkHelper {

	/**
	 * Set by bindHint and read by buildLinkText and by the span callbacks it creates, which keep
	 * using it after binding has finished.
	 */
	private Context context;

	@Override
	public void bindTitle(Context context, TextView content) {
	}

	@Override
	public void bindHint(Context context, TextView tv) {
		this.context = context;
		TextView link = tv;
		// Without LinkMovementMethod the TextView would draw the ClickableSpan but never pass taps
		// to its onClick.
		link.setMovementMethod(LinkMovementMethod.getInstance());
		link.setText(buildLinkText());
		link.setTextColor(ContextCompat.getColor(context, R.color.primary_text_normal_color));
	}

	@Override
	public void bindEditable(Context context, TextView masterContent, TextCallback callback) {
	}

	@Override
	public void bindRequired(Context context, TextView content, TextCallback callback) {
	}

	@Override
	public void bindError(Context context, TextView content) {
	}

	// Text whose middle part is a link that opens the web page inside the app.
	public SpannableStringBuilder buildLinkText() {
		// The length of this lead-in text marks where the link span starts.
		String s = context.getString(R.string.sr_submitted_ladbs_text_before_link);
		SpannableStringBuilder builder = new SpannableStringBuilder(s);
		builder.append(context.getString(R.string.sr_submitted_ladbs_text_weblink));
		// The span runs from the end of the lead-in to the end of the builder at this moment, so
		// it covers only the link phrase. For example, a 20-character lead-in and a 10-character
		// link give the range 20 to 30. SPAN_EXCLUSIVE_EXCLUSIVE keeps the trailing text appended
		// afterwards out of the link.
		builder.setSpan(
				new ClickableSpan() {
					@Override
					public void onClick(View view) {
						// The page address and its title travel as Bundle extras under these two
						// keys, and the intent is routed to the CITY_SERVICE_WEB navigation item.
						Bundle b = new Bundle();
						b.putString("org.myla311.extras.URL", "https://www.ladbsservices2.dalrovio.org/OnlineServices/OnlineServices?service=plr");
						b.putString("org.myla311.extras.Title", context.getString(R.string.sr_submitted_ladbs_text_title_permit));
						Intent intent =
								new AuxNavigationDrawerActivity.IntentBuilder()
										.withContext(context)
										.withArguments(b)
										.withNavigationItem(MenuRoutes.CITY_SERVICE_WEB)
										.build();
						context.startActivity(intent);
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						// The base call is made first, and the underline and white color set
						// afterwards override the default link styling.
						super.updateDrawState(ds);
						ds.setUnderlineText(true);
						ds.setColor(ContextCompat.getColor(context, android.R.color.white));
					}
				},
				s.length(),
				builder.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


		builder.append(context.getString(R.string.sr_submitted_ladbs_text_after_link));
		return builder;
	}
}
