/*
 * Schedule step that adds nothing to AbstractServiceDateStep, so every call uses the inherited
 * behaviour.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import org.dalrovio.myla311.model.photo.AbstractServiceDateStep;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class EmptyWrapperRule<SR extends ServiceRequest2> extends AbstractServiceDateStep<SR>{}
