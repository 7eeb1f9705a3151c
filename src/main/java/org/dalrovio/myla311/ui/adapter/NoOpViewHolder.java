package org.dalrovio.myla311.ui.adapter;

import android.view.View;

/**
 * Holder for rows that show no data; it ignores whatever source it is given.
 */
public class NoOpViewHolder extends DetailsViewHolder {

    /**
     * A view holder that binds nothing to its view.
     * @param view the item view
     */
    public NoOpViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(final int position, DuplicateDetailsSource model) {
        // no op
    }
}
