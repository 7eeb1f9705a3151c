/*
 * Provides the label for a mandatory comments field via getString, so any styling markup in the
 * resource is dropped.
 */
package org.dalrovio.myla311.t.m.i.requesthints;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.DescriptionProvider;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class MandatoryCommentsLabel<SR extends ServiceRequest2> implements DescriptionProvider {
	@Override
	public CharSequence getDescription(Context context) {
		return context.getString(R.string.sr_main_label_comments_mandatory);
	}
}
