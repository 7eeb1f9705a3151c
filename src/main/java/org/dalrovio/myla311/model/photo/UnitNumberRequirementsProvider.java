/*
 * Template for unit-number requirements: each call makes a fresh builder, lets the subclass set
 * the flag in configure, then builds. It can call the package-private build because it shares the
 * package.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class UnitNumberRequirementsProvider<SR extends ServiceRequest2> implements UnitNumberRequirementsSource<SR> {
    @Override
    public UnitNumberRequirements getUnitNumberRequirements(RequestWrapper<SR> requestWrapper) {
        UnitNumberRequirements.UnitNumberRequirementsBuilder builder = new UnitNumberRequirements.UnitNumberRequirementsBuilder();
        configure(builder, requestWrapper);
        return builder.build();
    }

    protected abstract void configure(UnitNumberRequirements.UnitNumberRequirementsBuilder builder, RequestWrapper<SR> requestWrapper);
}
