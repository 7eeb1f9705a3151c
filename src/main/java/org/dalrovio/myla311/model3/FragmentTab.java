/*
 * Describes one tab by its title and fragment class. createFragment instantiates a new fragment by
 * class name on each call, passing the bundle last given to withBundle, or null if none was given.
 * withBundle returns this so calls can be chained.
 */
package org.dalrovio.myla311.model3;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class FragmentTab {
	private final String title;
	private final Class<? extends Fragment> fragmentClass;
	private Bundle bundle;

	public FragmentTab(String title, Class<? extends Fragment> fragmentClass) {
		this.title = title;
		this.fragmentClass = fragmentClass;
	}

	public Fragment createFragment(Context context) {
		return Fragment.instantiate(context, fragmentClass.getName(), bundle);
	}

	public String getTitle() {
		return title;
	}

	public FragmentTab withBundle(Bundle bundle) {
		this.bundle = bundle;

		return this;
	}
}
