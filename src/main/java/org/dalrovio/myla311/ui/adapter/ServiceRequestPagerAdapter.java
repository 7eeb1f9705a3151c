/*
 * Supplies one details page per service request, each a new fragment from the details fragment
 * factory, built from that request and the shared wrapper. FragmentStatePagerAdapter calls getItem
 * only when a page needs a fresh fragment. A null request list yields no pages.
 */
package org.dalrovio.myla311.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.ui.fragment.DuplicateServiceRequestDetailsFragment;

public class ServiceRequestPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private List<ServiceRequest2> serviceRequests;
    private RequestWrapper<ServiceRequest2> wrapper;

    public ServiceRequestPagerAdapter(FragmentManager fm, List<ServiceRequest2> serviceRequests, RequestWrapper<ServiceRequest2> wrapper){
        super(fm);
        this.serviceRequests = serviceRequests;
        this.wrapper = wrapper;
    }

    @Override
    public int getCount() {
        return serviceRequests == null ? 0 : serviceRequests.size();
    }

    @Override
    public Fragment getItem(int position) {
        return DuplicateServiceRequestDetailsFragment.factory.newInstance(this.serviceRequests.get(position), wrapper);
    }
}
