/*
 * Shows the barking-dog entries of a nuisance request as rows, each stating whether it is the
 * first complaint. The entries are read from the model once in the constructor.
 * initialize(Context) must run before rows are created, because it supplies the inflater used by
 * createViewHolder. buildFirstComplaintText builds the row text, which is placed in the single
 * textDetails view.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.NuisanceBarkingDogsRequest;
import org.dalrovio.myla311.complaints.NuisanceBarkingDog;
import org.dalrovio.myla311.utils.ResourceUtils;

import java.util.List;

public class NuisanceBarkingAdapter extends BaseListAdapter2<NuisanceBarkingDogsRequest, NuisanceBarkingAdapter.NuisanceBarkingViewHolder> {
    private List<NuisanceBarkingDog> nuisanceBarkingDogsItems;
    private LayoutInflater layoutInflater;

    private String strNotAvailable;

    public NuisanceBarkingAdapter(NuisanceBarkingDogsRequest nuisanceBarkingDogsRequest) {
        super(nuisanceBarkingDogsRequest);
        // The list reference is taken once, and getCount and getItem read this list rather than
        // the model.
        this.nuisanceBarkingDogsItems = getModel().getNuisanceBarkingDogsItemList().getNuisanceBarkingDogsItems();
    }

    /**
     * Only the exact string "Y" counts as yes. Any other value, such as "N" or an empty string, is
     * reported as no, and both answers go through the same format string.
     */
    private String buildFirstComplaintText(NuisanceBarkingDog nuisanceBarkingDog) {
        String details = "";
        String firstComplaint;

        if (nuisanceBarkingDog.getIsFirstComplaint().equals("Y")) {
            firstComplaint = ResourceUtils.getString(R.string.common_yes);
            details += ResourceUtils.getFormattedString(R.string.sr_details_str_format_nuisance_barking_dogs_first_complaint,
                                                        firstComplaint);
        } else {
            firstComplaint = ResourceUtils.getString(R.string.common_no);
            details += ResourceUtils.getFormattedString(R.string.sr_details_str_format_nuisance_barking_dogs_first_complaint,
                                                        firstComplaint);
        }

        return details;
    }

    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);
        strNotAvailable = context.getString(R.string.common_not_available);
    }

    @Override
    public void bindViewHolder(NuisanceBarkingViewHolder holder, int position) {
        // getItem returns Object, so the entry is cast back to its list type here.
        NuisanceBarkingDog nuisanceBarkingDog = (NuisanceBarkingDog) getItem(position);
        String nuisanceBarkingText = buildFirstComplaintText(nuisanceBarkingDog);

        holder.textDetails.setText(nuisanceBarkingText);
        holder.textDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public NuisanceBarkingViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_duplicate_details_animal_service_item, parent, false);
        NuisanceBarkingViewHolder holder = new NuisanceBarkingViewHolder(view);
        // The text view is looked up here rather than in the holder's constructor, so every holder
        // must be created through this method.
        holder.textDetails = (TextView) view.findViewById(R.id.textDetails);
        return holder;
    }

    @Override
    public int getCount() {
        return nuisanceBarkingDogsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return nuisanceBarkingDogsItems.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class NuisanceBarkingViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private TextView textDetails;

        public NuisanceBarkingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
