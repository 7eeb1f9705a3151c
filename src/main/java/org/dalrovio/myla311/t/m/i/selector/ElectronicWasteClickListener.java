/*
 * Routes a tap on the electronic waste entry to skipIllegalDumping with ELECTRONIC_WASTE, using
 * the flow and callbacks kept by the submenu listener.
 */
package org.dalrovio.myla311.t.m.i.selector;

import android.view.View;

import org.dalrovio.myla311.servicerequest.ServiceRequestType;

class ElectronicWasteClickListener implements View.OnClickListener {

	final IllegalDumpingSubmenuListener submenuListener;

	ElectronicWasteClickListener(IllegalDumpingSubmenuListener submenuListener) {
		this.submenuListener = submenuListener;
	}

	@Override
	public void onClick(View arg0) {
		submenuListener.selector.skipIllegalDumping(arg0, submenuListener.flow, ServiceRequestType.ELECTRONIC_WASTE, submenuListener.callbacks);

	}

}
