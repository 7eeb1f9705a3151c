/*
 * Sets premise type as required for every request except criminal-activity ones, where it is not
 * required.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import org.dalrovio.myla311.model.photo.ListBuilder;
import org.dalrovio.myla311.model.photo.PremiseTypeRequirements.PremiseTypeRequirementsBuilder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class InverseFlagRule<SR extends ServiceRequest2> extends ListBuilder<SR> {

    @Override
    protected void populate(PremiseTypeRequirementsBuilder builder, RequestWrapper<SR> wrapper) {
        boolean inverse;
        if (wrapper.isCriminalActivity()) {
            inverse = false;
        } else {
            inverse = true;
        }
        // Example: isCriminalActivity true gives setPremiseTypeRequired(false), and false gives
        // true.
        builder.setPremiseTypeRequired(inverse);
    }
}
