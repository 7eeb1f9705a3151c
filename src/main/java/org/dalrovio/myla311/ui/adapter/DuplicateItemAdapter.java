/*
 * Lists the barking-dog entries of a nuisance request, one row per entry, counted from the
 * request's item list. attach stores the not-available text after the base class attach has run.
 * Binding fetches the entry for the row and hides all five text views.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.NuisanceBarkingDogsRequest;
import org.dalrovio.myla311.complaints.NuisanceBarkingDog;

public class DuplicateItemAdapter extends BaseDetailsAdapter2<NuisanceBarkingDogsRequest> {

    protected String notAvailableText;

    public DuplicateItemAdapter(NuisanceBarkingDogsRequest model) {
        super(model);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /**
     * Calls the base attach first, then reads the not-available text from the given context.
     */
    @Override
    public void attach(Context context) {
        super.attach(context);
        notAvailableText = context.getString(R.string.common_not_available);
    }

    @Override
    public int getCount() {
        return model.getNuisanceBarkingDogsItemList().getNuisanceBarkingDogsItems().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {
        int numberOfDogOwners = model.getNuisanceBarkingDogsItemList().getNuisanceBarkingDogsItems().size();
        // Positions at or beyond the entry count are skipped, so getItemAt is reached only with a
        // valid index.
        if (position < numberOfDogOwners) {
            NuisanceBarkingDog item = getItemAt(position);
            holder.textOne.setVisibility(View.GONE);
            holder.textTwo.setVisibility(View.GONE);
            holder.textThree.setVisibility(View.GONE);
            holder.textFour.setVisibility(View.GONE);
            holder.textFive.setVisibility(View.GONE);
        }
    }

    /**
     * Casts each list element to NuisanceBarkingDog; an index out of range throws from the list's
     * get.
     */
    public NuisanceBarkingDog getItemAt(int position) {
        return (NuisanceBarkingDog) model.getNuisanceBarkingDogsItemList().getNuisanceBarkingDogsItems().get(position);
    }
}
