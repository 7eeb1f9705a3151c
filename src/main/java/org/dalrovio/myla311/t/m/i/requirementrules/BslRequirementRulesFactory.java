/*
 * Adds nothing to ContactInfoStep beyond a public constructor that passes the presenter straight
 * to the superclass.
 */
package org.dalrovio.myla311.t.m.i.requirementrules;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.ContactInfoStep;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;

public class BslRequirementRulesFactory<SR extends ServiceRequest2> extends ContactInfoStep<SR> {

    public BslRequirementRulesFactory(FormFieldPresenter<SR> presenter) {
        super(presenter);
    }


}
