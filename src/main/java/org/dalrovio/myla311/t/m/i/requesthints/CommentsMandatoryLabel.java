/*
 * Supplies one fixed description, the mandatory-comments label string, for any context; the shown
 * code never uses the type parameter.
 */
package org.dalrovio.myla311.t.m.i.requesthints;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.DescriptionProvider;

public class CommentsMandatoryLabel<SR extends ServiceRequest2> implements DescriptionProvider {

    public CommentsMandatoryLabel() {
    }

    @Override
    public CharSequence getDescription(Context context) {
        return context.getString(R.string.sr_main_label_comments_mandatory);
    }
}
