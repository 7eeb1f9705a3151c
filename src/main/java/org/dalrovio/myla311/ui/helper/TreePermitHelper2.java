/*
 * Collects tree location and quantity for a tree planting permit and shows a confirmation dialog.
 * setSource shows that dialog, whose message is built from four string resources; the third is an
 * underlined link that opens the planting PDF URL. Accepting the dialog notifies the details-added
 * listener. bindViews fills the location spinner with "Plant" locations and the quantity spinner
 * with 1 up to a resource maximum, and choosing a location reveals the quantity view. validate
 * requires both selections, saveTo writes them into a TreePermitDetail, and populate selects them
 * back from one.
 */
package org.dalrovio.myla311.ui.helper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.config2.AppConfig2;
import org.dalrovio.myla311.dao.TreePermitLocationDao;
import org.dalrovio.myla311.model2.TreePermitItem;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.TreePermitRequest;
import org.dalrovio.myla311.complaints.TreePermitDetail;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.dialog.TreePermitConfirmDialog;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class TreePermitHelper2 extends BaseDetailsHelper3 {

    private SpinnerTextView spinnerTreeLocation;
    private SpinnerTextView spinnerTreeQuantity;
    /**
     * Container of the quantity spinner; code here only ever makes it visible, after a location is
     * chosen, restored or populated.
     */
    private View viewTreeQuantity;

    public TreePermitHelper2(Fragment parentFragment) {
        super(parentFragment);
    }

    /**
     * Appends the link text and then spans exactly that text: the start is the new length minus
     * the text's length, so appending 12 characters to a 30-character builder gives a span from 30
     * to 42.
     */
    private void appendPermitLink(SpannableStringBuilder spannableStringBuilder, final TreePermitConfirmDialog confirmDialog) {
        final String permitLinkText = getString(R.string.sr_details_tree_permit_message_plant_part3);
        spannableStringBuilder.append(permitLinkText);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended afterwards, such as part 4, out of the
        // clickable range.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Closes the confirmation dialog before starting the view activity for the PDF
                // URL.
                confirmDialog.dismissDialog();
                final Intent goToPermitLink = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(AppConfig2.treePlantPdfUrl));
                getActivity().startActivity(goToPermitLink);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Underlined so the link is visually distinct within the message text.
                textPaint.setUnderlineText(true);
            }
        }, spannableStringBuilder.length() - permitLinkText.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void showQuantityView() {
        revealQuantity();
    }

    private void setLocation(TreePermitDetail treePermitDetail) {
        spinnerTreeLocation.selectMatchingItem(treePermitDetail.getTreeLocation(), new ItemMatcher<TreePermitItem, String>() {
            @Override
            public boolean matches(TreePermitItem candidate, String match) {
                return candidate.getItemId().equals(match);
            }
        });
    }

    private void setQuantity(TreePermitDetail treePermitDetail) {
        // Matches by Integer equality against the stored quantity, so a quantity of 3 selects the
        // entry at position 2.
        spinnerTreeQuantity.selectMatchingItem(treePermitDetail.getQuantity(), new ItemMatcher<Integer, Integer>() {
            @Override
            public boolean matches(Integer candidate, Integer match) {
                return candidate.equals(match);
            }
        });

        // Show quantity field
        revealQuantity();
    }

    private void populateSpinners() {
        // Tree location
        // Populate the spinner with the plant locations
        final List<TreePermitItem> treePermitLocations = new TreePermitLocationDao().findByPermitType("Plant");
        // Locations are the DAO results for the "Plant" permit type, added in the order returned.
        final ArrayAdapter treeLocationsAdapter = new ArrayAdapter(getActivity(), R.layout.list_item_dialog_default, R.id.textView);
        treeLocationsAdapter.addAll(treePermitLocations);
        spinnerTreeLocation.setAdapter(treeLocationsAdapter);

        // spinner tree quantity
        final int maxTreeQuantityValue = getActivity().getResources().getInteger(R.integer.sr_details_tree_permit_tree_quantity_max_value);
        // Options run from 1 to the maximum, so position i holds quantity i + 1; with a maximum of
        // 5 the array is [1, 2, 3, 4, 5].
        final Integer[] treeQuantityOptions = new Integer[maxTreeQuantityValue];
        for (int idx = 0; idx < maxTreeQuantityValue; ++idx) {
            treeQuantityOptions[idx] = idx + 1;
        }
        final ArrayAdapter treeQuantityAdapter = new ArrayAdapter(getActivity(), R.layout.list_item_dialog_default, R.id.textView, treeQuantityOptions);
        spinnerTreeQuantity.setAdapter(treeQuantityAdapter);
    }

    private void showPermitMessage() {
        final String permitMessagePart1 = getString(R.string.sr_details_tree_permit_message_plant_part1);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(permitMessagePart1);

        // The dialog gets the builder before parts 2 to 4 are appended, so the appends must finish
        // before show is called.
        final TreePermitConfirmDialog confirmDialog = new TreePermitConfirmDialog(spannableStringBuilder);
        // .. permit message part2
        final String permitLinkPart2 = getString(R.string.sr_details_tree_permit_message_plant_part2);
        // Parts are appended in the order 1, 2, link, 4, which is the order in which the dialog
        // text reads.
        spannableStringBuilder.append(permitLinkPart2);

        // Output the link
        appendPermitLink(spannableStringBuilder, confirmDialog);

        // .. permit message part4
        final String permitLinkPart4 = getString(R.string.sr_details_tree_permit_message_plant_part4);
        spannableStringBuilder.append(permitLinkPart4);

        // Accepted
        confirmDialog.setOnAcceptListener(new TreePermitConfirmDialog.OnAcceptListener() {
            @Override
            public void onAccept() {
                // Valid treat as done
                final DetailsAddedListener detailsAddedListener = getDetailsAddedListener();
                // In this class the details-added listener is notified only from here, when the
                // user accepts the dialog.
                if (detailsAddedListener != null) detailsAddedListener.onDetailsAdded();
            }
        });

        // Show the dialog
        confirmDialog.show(getActivity());
    }

    private void revealQuantity() {
        viewTreeQuantity.setVisibility(View.VISIBLE);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.helper_plant_item, parent, false);
    }

    @Override
    protected void bindViews(View view) {
        viewTreeQuantity = view.findViewById(R.id.viewTreeQuantity);
        spinnerTreeQuantity = (SpinnerTextView) view.findViewById(R.id.spinnerTreeQuantity);
        spinnerTreeLocation = (SpinnerTextView) view.findViewById(R.id.spinnerLocationType);
        spinnerTreeLocation.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                // Show quantity field
                showQuantityView();
            }
        });

        // Populate spinners
        populateSpinners();
    }

    @Override
    public void saveState(Bundle outState) {
        // Positions, -1 for no selection, are saved so that restoreState can reselect by index.
        outState.putInt("SPINNER_TREE_LOCATION", spinnerTreeLocation.getSelectedItemPosition());
        outState.putInt("SPINNER_TREE_QUANTITY", spinnerTreeQuantity.getSelectedItemPosition());
    }

    @Override
    public void restoreState(Bundle savedState) {
        if (savedState == null) {
            return;
        }
        final int treeLocationPosition = savedState.getInt("SPINNER_TREE_LOCATION");
        // With no saved location, the quantity is not restored and the quantity view is not
        // revealed, matching the state before a location was picked.
        if (treeLocationPosition == -1) {
            return;
        }

        spinnerTreeLocation.setSelectedItemPosition(treeLocationPosition);

        final int treeQuantityPosition = savedState.getInt("SPINNER_TREE_QUANTITY");
        // Bundle.getInt gives 0 for a missing key, which would select quantity 1.
        spinnerTreeQuantity.setSelectedItemPosition(treeQuantityPosition);

        // Show tree quantity
        revealQuantity();
    }

    @Override
    public boolean validate() {
        // Location is checked first, so only one toast appears even when both spinners are empty.
        if (spinnerTreeLocation.getSelectedItemPosition() == -1) {
            final String errorText = getString(R.string.sr_details_tree_permit_error_select_tree_location);
            Toast.makeText(getActivity(), errorText, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (spinnerTreeQuantity.getSelectedItemPosition() == -1) {
            final String errorText = getString(R.string.sr_details_tree_permit_error_select_tree_quantity);
            Toast.makeText(getActivity(), errorText, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void setSource(RequestWrapper<TreePermitRequest> modelSource) {
        // The modelSource argument is not read; setting a source only shows the permit
        // confirmation dialog.
        showPermitMessage();
    }

    @Override
    public void saveTo(TreePermitDetail treePermitDetail) {
        // Assumes both spinners have a selection, as validate checks; the location is stored as
        // its item id and the quantity as the chosen Integer.
        treePermitDetail.setTreeLocation(((TreePermitItem)spinnerTreeLocation.getSelectedItem()).getItemId());
        treePermitDetail.setQuantity((Integer)spinnerTreeQuantity.getSelectedItem());
    }

    @Override
    public void populate(TreePermitDetail treePermitDetail) {
        // Location then quantity; setQuantity also reveals the quantity view.
        setLocation(treePermitDetail);
        setQuantity(treePermitDetail);
    }
}
