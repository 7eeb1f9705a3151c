package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.dalrovio.myla311.model.photo.LocationSelection;
import org.dalrovio.myla311.model2.IdentifiedItem2;

/**
 * Form section bound to an identified item and a location selection.
 */
public interface ItemHelper2 {
	void render(LayoutInflater inflater, ViewGroup container);
	
	void setSource(IdentifiedItem2 dataSource);
	
	void saveState(Bundle state);
	
	void restoreState(Bundle state);
	
	/*
	Values from the data bound widgets are validated

	@return false if invalid input
	 */
	boolean validate();

	/**
	 * Fills the widgets from the location.
	 */
	void populate(LocationSelection location);

	/**
	 * Writes the widget values back into the location.
	 */
	void saveTo(LocationSelection location);
}
