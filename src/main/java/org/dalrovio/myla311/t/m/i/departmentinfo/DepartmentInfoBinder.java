/*
 * Builds a paragraph from eleven string resources and shows it in a TextView, with some pieces
 * underlined and tappable. bindView is the entry point: it turns on link movement, asks
 * buildDepartmentText for the text and passes on the ValueChangeListener it received. Each
 * tappable piece reports its own resource string to that listener, through onValueAdded for parts
 * 2, 4 and 9 and through onValueRemoved for part 6. Parts 7 and 11 are bold, not underlined, and
 * do nothing when tapped. The text grows through a chain of builder copies, and each span's bounds
 * are the lengths before and after its piece is appended.
 */
package org.dalrovio.myla311.t.m.i.departmentinfo;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractTextViewBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ValueChangeListener;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class DepartmentInfoBinder<SR extends ServiceRequest2> extends AbstractTextViewBinder<SR> {

    /**
     * Each span must cover exactly one appended piece: its start is the text length before the
     * append and its end the length after. For example, if part 1 has 12 characters and part 2 has
     * 6, the first span covers 12 to 18, and part 3 then starts at 18, outside it. Swapping an
     * append with its setSpan would move these bounds onto the wrong text.
     */
    private CharSequence buildDepartmentText(final ValueChangeListener l) {
        final String str1 = ResourceUtils.getString(R.string.sr_private_property_inspection_submission_department_extra_info_1);
        SpannableStringBuilder builder = new SpannableStringBuilder(str1);
        builder.append(ResourceUtils.getString(R.string.sr_private_property_inspection_submission_department_extra_info_2));
        // The start is str1.length() because builder was created from str1 alone, so that length
        // is where part 2 begins.
        builder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The listener gets the resource string read again at tap time, not the
                        // characters taken from the span.
                        l.onValueAdded(ResourceUtils.getString(R.string.sr_private_property_inspection_submission_department_extra_info_2));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // The super call applies the link color, and underlining is then forced on
                        // to mark the piece as tappable.
                        ds.setUnderlineText(true);
                    }
                },
                str1.length(),
                builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Part 3 is added after the span is set, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from
        // growing over text appended at its end.
        builder.append(ResourceUtils.getString(R.string.sr_private_property_inspection_submission_department_extra_info_3));
        // builder2 is a copy that keeps builder's text and spans. builder is not changed
        // afterwards, so builder.length() below still marks where part 4 starts, and the same
        // pattern repeats for each later builder.
        SpannableStringBuilder builder2 = new SpannableStringBuilder(builder);
        builder2.append(ResourceUtils.getString(R.string.sr_private_property_inspection_submission_department_extra_info_4));
        builder2.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        l.onValueAdded(ResourceUtils.getString(R.string.sr_private_property_inspection_submission_department_extra_info_4));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                    }
                },
                builder.length(),
                builder2.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder2.append(ResourceUtils.getString(R.string.sr_private_property_inspection_submission_department_extra_info_5));
        SpannableStringBuilder builder3 = new SpannableStringBuilder(builder2);
        builder3.append(ResourceUtils.getString(R.string.sr_private_property_inspection_submission_department_extra_info_6));
        builder3.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Part 6 is the only piece that reports through onValueRemoved rather than
                        // onValueAdded.
                        l.onValueRemoved(ResourceUtils.getString(R.string.sr_private_property_inspection_submission_department_extra_info_6));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                    }
                },
                builder2.length(),
                builder3.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder4 = new SpannableStringBuilder(builder3);
        builder4.append(ResourceUtils.getString(R.string.sr_private_property_inspection_submission_department_extra_info_7));
        // This span only styles part 7: the super call gives it the link color, underlining is
        // turned off, the typeface is made bold, and the empty onClick means a tap has no effect.
        builder4.setSpan(
                new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    }

                    @Override
                    public void onClick(View widget) { }
                },
                builder3.length(),
                builder4.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder4.append(ResourceUtils.getString(R.string.sr_private_property_inspection_submission_department_extra_info_8));
        SpannableStringBuilder builder5 = new SpannableStringBuilder(builder4);
        builder5.append(ResourceUtils.getString(R.string.sr_private_property_inspection_submission_department_extra_info_9));
        builder5.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        l.onValueAdded(ResourceUtils.getString(R.string.sr_private_property_inspection_submission_department_extra_info_9));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                    }
                },
                builder4.length(),
                builder5.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder5.append(ResourceUtils.getString(R.string.sr_private_property_inspection_submission_department_extra_info_10));
        SpannableStringBuilder builder6 = new SpannableStringBuilder(builder5);
        builder6.append(ResourceUtils.getString(R.string.sr_private_property_inspection_submission_department_extra_info_11));
        // Part 11 gets the same bold, non-underlined, no-op styling as part 7.
        builder6.setSpan(
                new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    }

                    @Override
                    public void onClick(View widget) {/* No-op*/}
                },
                builder5.length(),
                builder6.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // builder6 carries all eleven parts and all six spans; the earlier builders are only
        // intermediate copies.
        return builder6;
    }

    @Override
    protected void bindView(RequestWrapper<SR> requestWrapper, TextView view, ValueChangeListener listener) {
        // ClickableSpan taps are only delivered when the TextView uses LinkMovementMethod, so this
        // is set before the text.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = buildDepartmentText(listener);
        view.setText(text);
        // Plain text and link text are both white, so the tappable pieces stand out only by their
        // underline and the bold pieces by their weight.
        view.setTextColor(Color.WHITE);
        view.setLinkTextColor(Color.WHITE);
        view.setVisibility(View.VISIBLE);

        ViewUtils.setSpokenText(view, true);
    }
}
