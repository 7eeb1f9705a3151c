/*
 * Turns every attachView call into a handleClick call on the same view, so subclasses write only
 * the click handling.
 */
package org.dalrovio.myla311.model.photo;

import android.view.View;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class ClickBinder<SR extends ServiceRequest2> implements ViewAttacher<SR> {

	@Override
	public void attachView(View view) {
		handleClick(view);
	}

	protected abstract void handleClick(View view);

}
