/*
 * Routes a tap on the bulky items entry to the selector's skipIllegalDumping with BULKY_ITEMS,
 * reusing the flow and callbacks held by the submenu listener.
 */
package org.dalrovio.myla311.t.m.i.selector;

import android.view.View;

import org.dalrovio.myla311.servicerequest.ServiceRequestType;

class BulkyItemsClickListener implements View.OnClickListener {

	final IllegalDumpingSubmenuListener submenuListener;

	BulkyItemsClickListener(IllegalDumpingSubmenuListener submenuListener) {
		this.submenuListener = submenuListener;
	}

	@Override
	public void onClick(View view) {
		submenuListener.selector.skipIllegalDumping(view, submenuListener.flow, ServiceRequestType.BULKY_ITEMS, submenuListener.callbacks);
	}

}
