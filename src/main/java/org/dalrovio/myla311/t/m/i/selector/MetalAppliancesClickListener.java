/*
 * Routes a tap on the metal household appliances entry to skipIllegalDumping with
 * METAL_HOUSEHOLD_APPLIANCES, using the submenu listener's flow and callbacks.
 */
package org.dalrovio.myla311.t.m.i.selector;

import android.view.View;

import org.dalrovio.myla311.servicerequest.ServiceRequestType;

class MetalAppliancesClickListener implements View.OnClickListener {

	final IllegalDumpingSubmenuListener submenuListener;

	MetalAppliancesClickListener(IllegalDumpingSubmenuListener submenuListener) {
		this.submenuListener = submenuListener;
	}

	@Override
	public void onClick(View arg0) {
		submenuListener.selector.skipIllegalDumping(arg0, submenuListener.flow, ServiceRequestType.METAL_HOUSEHOLD_APPLIANCES, submenuListener.callbacks);

	}

}
