/*
 * Fills a TextView with extra information shown after a tree permit request is submitted, chosen
 * by the permit type of the first permit item. For root prune and tree removal it builds a
 * paragraph whose tappable part opens the matching form URL from AppConfig2 through an ACTION_VIEW
 * intent. For plant it hands the view to DefaultExtraInfo's summary, and for any other type it
 * hides the view. When the saved language code is "ko", one Korean string is made wholly tappable
 * and followed by part 3. Otherwise three resource parts are joined with only the middle one
 * tappable.
 */
package org.dalrovio.myla311.ui.request.submit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.config2.AppConfig2;
import org.dalrovio.myla311.complaints.TreePermitDetail;
import org.dalrovio.myla311.locale.LocaleHelper;
import org.dalrovio.myla311.model.photo.AbstractTextBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.TreePermitRequest;
import org.dalrovio.myla311.utils.StringUtils;

public class TreeRequestInfoBinder extends AbstractTextBinder<TreePermitRequest> {

    /**
     * A null context or a blank saved language code counts as not Korean, so those cases fall back
     * to the three-part text; only the exact code "ko" matches.
     */
    private boolean isKorean(Context context) {
        if ( null == context ) {
            return false;
        }

        String curLanguage = LocaleHelper.INSTANCE.getSavedLanguage(context).getCode();
        if ( StringUtils.isBlank(curLanguage) ) {
            return false;
        }

        return curLanguage.equals("ko");
    }

    /**
     * The span covers only part 2: right after the append, its end is builder.length() and its
     * start is that length minus part 2's length. For example, a 20-character part 1 and an
     * 8-character part 2 give a span from 20 to 28. Part 3, appended afterwards, stays outside it
     * because the span is exclusive at both ends.
     */
    private void showRootPruneInfo( final TextView textView ) {
        final Context context = textView.getContext();
        SpannableStringBuilder builder = null;
        if ( !isKorean(context) ) {
            builder = new SpannableStringBuilder(
                    context.getString(R.string.sr_submitted_extra_info_tree_permits_root_prune_part_1));
            // This string is only the visible link text; the address actually opened comes from
            // AppConfig2.rootPruneApplicationFormPdfUrl.
            final String url = context.getString(R.string.sr_submitted_extra_info_tree_permits_root_prune_part_2);
            builder.append(url);
            builder.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The intent is started from the TextView's own context, held in a
                            // final local so the span's onClick can reach it after binding.
                            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(AppConfig2.rootPruneApplicationFormPdfUrl));
                            context.startActivity(intent);
                        }
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                        }
                    },
                    builder.length() - url.length(),
                    builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(context.getString(
                    R.string.sr_submitted_extra_info_tree_permits_root_prune_part_3));
        } else {
            String str = context.getString(
                    R.string.sr_submitted_extra_info_tree_permits_root_prune_part_ko);
            builder = new SpannableStringBuilder(str);
            // The span runs from 0 to the Korean string's length and is set before part 3 is
            // appended, so the whole Korean string is tappable but part 3 is not.
            builder.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(AppConfig2.rootPruneApplicationFormPdfUrl));
                            context.startActivity(intent);
                        }
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                        }
                    },
                    0,
                    builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(context.getString(R.string.sr_submitted_extra_info_tree_permits_root_prune_part_3));
        }

        textView.setText(builder);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Follows the same steps as showRootPruneInfo, using the tree removal resources and opening
     * AppConfig2.treeRemovalApplicationFormPdfUrl.
     */
    private void showTreeRemovalInfo( final TextView textView ) {
        final Context context = textView.getContext();
        SpannableStringBuilder builder = null;
        if ( !isKorean(context) ) {
            builder = new SpannableStringBuilder(
                    context.getString(
                            R.string.sr_submitted_extra_info_tree_permits_tree_removal_part_1));
            final String url = context.getString(
                    R.string.sr_submitted_extra_info_tree_permits_tree_removal_part_2);
            builder.append(url);
            builder.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(AppConfig2.treeRemovalApplicationFormPdfUrl));
                            context.startActivity(intent);
                        }
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                        }
                    },
                    builder.length() - url.length(),
                    builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(context.getString(
                    R.string.sr_submitted_extra_info_tree_permits_tree_removal_part_3));
        } else {
            String str = context.getString(
                    R.string.sr_submitted_extra_info_tree_permits_tree_removal_part_ko);
            builder = new SpannableStringBuilder(str);
            builder.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(AppConfig2.treeRemovalApplicationFormPdfUrl));
                            context.startActivity(intent);
                        }
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                        }
                    },
                    0,
                    builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(context.getString(
                    R.string.sr_submitted_extra_info_tree_permits_tree_removal_part_3));
        }

        textView.setText(builder);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindView(RequestWrapper<TreePermitRequest> requestWrapper, TextView tv) {
        // The chain needs a non-null item list holding at least one item. Only the first item's
        // permit type decides what is shown, whatever the other items hold.
        List<TreePermitDetail> detailList =
                requestWrapper.getServiceRequest().getTreePermitItemList().getTreePermitItems();
        TreePermitDetail detail = detailList.get(0);
        // A switch on a String compares with equals, so the cases match only exact, case-sensitive
        // values, and a null permit type throws NullPointerException.
        switch (detail.getPermitType()) {
            case "Root Prune":
                // show extra information here about root prune request.
                showRootPruneInfo(tv);
                break;

            case "Tree Removal":
                // show information about tree removal request here.
                showTreeRemovalInfo(tv);
                break;

            case "Plant":
                // A new DefaultExtraInfo is made on each bind and writes its summary into the same
                // view.
                DefaultExtraInfo<TreePermitRequest> ei = new DefaultExtraInfo<>();
                ei.showSummary(requestWrapper, tv);
                break;

            default:
                // Unlike INVISIBLE, GONE also removes the view's space from the layout.
                tv.setVisibility(View.GONE);
                break;
        }
    }

}
