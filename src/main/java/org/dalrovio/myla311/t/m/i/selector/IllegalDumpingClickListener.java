/*
 * Routes a tap on the illegal dumping entry of the pickup menu to skipIllegalDumping with
 * ILLEGAL_DUMPING, so this path marks no criminal activity, unlike the Yes answer in
 * IllegalDumpingSelector.
 */
package org.dalrovio.myla311.t.m.i.selector;

import android.view.View;

import org.dalrovio.myla311.servicerequest.ServiceRequestType;

class IllegalDumpingClickListener implements View.OnClickListener {

	final IllegalDumpingSubmenuListener submenuListener;

	IllegalDumpingClickListener(IllegalDumpingSubmenuListener submenuListener) {
		this.submenuListener = submenuListener;
	}

	@Override
	public void onClick(View arg0) {
		submenuListener.selector.skipIllegalDumping(arg0, submenuListener.flow, ServiceRequestType.ILLEGAL_DUMPING, submenuListener.callbacks);

	}

}
