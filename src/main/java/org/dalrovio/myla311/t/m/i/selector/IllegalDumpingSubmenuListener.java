/*
 * Holds the selector, drawer flow, question view and callbacks that the four pickup-menu listeners
 * read through their submenuListener field. On click it tears down the question drawer before
 * opening the new one, then wires each menu entry to a listener that passes one fixed request type
 * to skipIllegalDumping.
 */
package org.dalrovio.myla311.t.m.i.selector;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import lib.support.ui.core.SubDrawerSupport;

import org.dalrovio.myla311.model.photo.ServiceRequestCallbacks;
import org.dalrovio.myla311.utils.ViewUtils;

/**
 * Replaces the criminal-activity question with the pickup type selector
 * (bulky items, electronic waste, metal household appliances, illegal dumping).
 */
class IllegalDumpingSubmenuListener implements View.OnClickListener 
{
	final IllegalDumpingSelector selector;
	final SubDrawerSupport    flow;
	final View           view;
		
	final ServiceRequestCallbacks callbacks;
	
	IllegalDumpingSubmenuListener(IllegalDumpingSelector selector, SubDrawerSupport flow, View view,
			ServiceRequestCallbacks<?> callbacks) {
		this.selector = selector;
		this.flow = flow;
		this.view = view;
		this.callbacks = callbacks;
	}

	@Override
	public void onClick(View v) {
		// view is the question drawer kept from construction; the tapped view v is not used.
		flow.removeSubDrawerView(view);
		flow.closeSubDrawer();
		flow.lockSubDrawer();

		View v2 = flow.inflateSubDrawerView(R.layout.include_illegal_dumping_pickup_selector);

		flow.addSubDrawerView(v2);
		flow.unlockSubDrawer();
		flow.openSubDrawer();

		TextView multiSelectTV = v2.findViewById(R.id.metalHouseholdAppTextView);
		// The metal appliances label is run through ViewUtils.getSpokenText and set as the content
		// description of its clickable row, so accessibility services read that form instead.
		String multiSelectString = multiSelectTV.getText().toString();
		multiSelectString = ViewUtils.getSpokenText(multiSelectString);
		v2.findViewById(R.id.viewMetalHouseholdApps).setContentDescription(multiSelectString);

		v2.findViewById(R.id.viewBulkyItems).setOnClickListener(new BulkyItemsClickListener(this));

		v2.findViewById(R.id.viewElectronicWaste).setOnClickListener(new ElectronicWasteClickListener(this));

		v2.findViewById(R.id.viewMetalHouseholdApps).setOnClickListener(new MetalAppliancesClickListener(this));

		v2.findViewById(R.id.viewIllegalDumping).setOnClickListener(new IllegalDumpingClickListener(this));

	}

}
