/*
 * Template for building FieldRequirements. getRequirements makes a fresh builder, lets the
 * subclass populate it from the wrapper, and builds it, so each call returns a new object.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class AbstractRequirementsProvider<SR extends ServiceRequest2> implements RequirementsProvider<SR> {

    @Override
    public FieldRequirements getRequirements(RequestWrapper<SR> rw) {
        FieldRequirements.FieldRequirementsBuilder builder = new FieldRequirements.FieldRequirementsBuilder();
        populate(builder, rw);
        return builder.build();
    }

    protected abstract void populate(FieldRequirements.FieldRequirementsBuilder creator, RequestWrapper<SR> rw);
}
