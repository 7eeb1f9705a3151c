/*
 * Partial ResponseTextHandler that returns fixed string resource ids from indexOfOption and
 * getCount whatever the input, and ignores setSearchText; the interface's remaining methods are
 * left to subclasses.
 */
package org.dalrovio.myla311.model.photo;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class DefaultFlowMessages<SR extends ServiceRequest2> implements ResponseTextHandler<SR> {
    @Override
    public int indexOfOption(final String itemType) {
        return R.string.sr_misc_error_invalid_address_type;
    }

    @Override
    public void setSearchText(final RequestWrapper wrapper, final String name) {

    }

    @Override
    public int getCount() {
        return R.string.sr_misc_error_ccb_address_validation_failure;
    }
}
