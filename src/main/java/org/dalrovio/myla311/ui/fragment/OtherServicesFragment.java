/*
 * Shows a menu of other city services as tappable tiles under a bound toolbar. onViewCreated binds
 * the toolbar before setting its icon and title, then registers this fragment as the click
 * listener for the six tiles. onClick maps each tile id to an in-app route on the navigation host,
 * except minimum wage, which opens an external web page. The toolbar's search button starts
 * AuxNavigationDrawerActivity on the popular city services route instead of navigating in place.
 */
package org.dalrovio.myla311.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;
import lib.support.ui.core.NavigationMode;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;

public class OtherServicesFragment extends NavigationDrawerFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates with attachToRoot false, since the fragment framework adds the returned view to
		// the container itself.
		return inflater.inflate(R.layout.fragment_other_services, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_other_services), getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
		setNavigationIcon(ToolbarStyle.HOME_AND_DRAWER);
		setToolbarTitleRes(R.string.title_other_services);

		// The layout must contain btnSearch, which is made visible here; if findViewById returns
		// null the next call throws.
		ImageButton btnToolbarCustom = view.findViewById(R.id.btnSearch);
		btnToolbarCustom.setVisibility(View.VISIBLE);
		btnToolbarCustom.setOnClickListener(v -> openSearch(v));
	
		view.findViewById(R.id.viewCityServiceDirectory).setOnClickListener(this);
		view.findViewById(R.id.viewCityInfo).setOnClickListener(this);
		view.findViewById(R.id.viewCityHallNews).setOnClickListener(this);
		view.findViewById(R.id.viewCityBillPay).setOnClickListener(this);
		view.findViewById(R.id.viewCityMinimumWage).setOnClickListener(this);
		view.findViewById(R.id.viewParkAtParking).setOnClickListener(this);
	}


	private void openSearch(View v) {
		Bundle mArguments = new Bundle();
		mArguments.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
		Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
				.withContext(getContext())
				.withArguments(mArguments)
				.withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
				.build();

		// setFlags replaces any flags the builder put on the intent; CLEAR_TOP closes activities
		// above an existing instance of the target in the task rather than stacking another.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.viewCityServiceDirectory:
			getNavigationHost().navigate(MenuRoutes.SERVICE_DIRECTORY, true);
			break;
		case R.id.viewCityInfo:
			getNavigationHost().navigate(MenuRoutes.CITY_INFO, true);

			break;
		case R.id.viewCityHallNews:
			getNavigationHost().navigate(MenuRoutes.CITY_NEWS, true);
			break;
		case R.id.viewCityBillPay:
			getNavigationHost().navigate(MenuRoutes.BILL_PAY, true);
			break;
		
		case R.id.viewCityMinimumWage:

			// Hands the https URI to whichever installed app handles ACTION_VIEW, leaving the
			// navigation host untouched.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("https://wages-portal.example/wages"));

			// getActivity returns null once the fragment is detached, in which case the tap is
			// silently dropped.
			if(getActivity() != null) {
				getActivity().startActivity(i);
			}
			break;
		case R.id.viewParkAtParking:
			getNavigationHost().navigate(MenuRoutes.PARKING_METER, true);
			break;

		}
	}

	@Override
	public boolean onNavigationClick(View btn, NavigationMode mode) {
		switch (btn.getId()) {
			case R.id.btnMainNavigation:
				getNavigationHost().navigate(MenuRoutes.HOME, true);
				break;
			case R.id.btnSubNavigation:
				getNavigationHost().openDrawer();
				break;
		}

		return true;
	}

}
