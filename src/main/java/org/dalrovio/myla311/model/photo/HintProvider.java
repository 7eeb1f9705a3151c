/*
 * Declares two hooks: a label for a given request of type SR, and toolbar configuration for a
 * request state; FormFieldPresenter repeats both signatures.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;

import lib.support.ui.core.ToolbarTitleSupport;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface HintProvider<SR extends ServiceRequest2> {
	CharSequence getLabelFor(Context context, SR sr);
	void applyConfig(RequestWrapper<SR> state, ToolbarTitleSupport brand);
}
