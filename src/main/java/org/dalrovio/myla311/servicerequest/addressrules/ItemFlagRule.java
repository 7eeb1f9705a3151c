/*
 * List builder that marks premise type as required on the PremiseTypeRequirements builder without
 * reading the wrapper; it is the counterpart of DisabledItemFlagRule, which sets the flag to
 * false.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import org.dalrovio.myla311.model.photo.ListBuilder;
import org.dalrovio.myla311.model.photo.PremiseTypeRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class ItemFlagRule<SR extends ServiceRequest2> extends ListBuilder<SR> {

    @Override
    protected void populate(final PremiseTypeRequirements.PremiseTypeRequirementsBuilder builder, final RequestWrapper<SR> wrapper) {


        builder.setPremiseTypeRequired(true);
    }

}
