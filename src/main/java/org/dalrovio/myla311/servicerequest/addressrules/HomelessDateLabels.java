/*
 * showText sets the label to the homeless service-date text. hideText does not hide the view; it
 * swaps in the assessment-date label text.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.TextViewUpdater;

public class HomelessDateLabels implements TextViewUpdater {

    @Override
    public void showText(TextView textView) {
        textView.setText(R.string.sr_main_label_service_date_homeless);
    }

    @Override
    public void hideText(TextView textView) {
        textView.setText(R.string.sr_duplicate_details_label_assessment_date);
    }
}
