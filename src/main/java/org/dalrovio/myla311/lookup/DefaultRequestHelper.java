package org.dalrovio.myla311.lookup;

import com.google.gson.GsonBuilder;

import org.dalrovio.myla311.model.SrData;
import org.dalrovio.myla311.request.ServiceRequestResponseHolder;
import org.dalrovio.myla311.request.DuplicateSearchResponseWrapper;
import org.dalrovio.myla311.request.DuplicateSearchResultWrapper;
import org.dalrovio.myla311.request.SrLookupResponse;
import org.dalrovio.myla311.servicerequest.ServiceRequestType;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class DefaultRequestHelper implements RequestHelperBase {

	/**
	 * Lookup and deserialize JSON to a known type:
	 */
	@Override
	public <T> T lookup(String value, Class<T> VoCls) {

		/**
		 * all enum annotations are used with EnumBinding 
		 */
		EnumBinding<ServiceRequest2> eb = EnumBinding.createFromEnum(ServiceRequestType.class, ServiceRequest2.class, "SRType");
		
		/**
		 * these types are parsed without the builder's excludeFieldsWithoutExposeAnnotation() option;
		 * every other type gets it. Both use the EnumBinding.
		 */
		if( VoCls == SrData.class 
			|| VoCls == DuplicateSearchResponseWrapper.class
			|| VoCls == DuplicateSearchResultWrapper.class
			|| VoCls == SrLookupResponse.class
			|| VoCls == ServiceRequestResponseHolder.class 
			) {
			// Listed wrapper and response types skip the builder's excludeFieldsWithoutExposeAnnotation() option; adding a type here
			// changes how it is parsed.
			return new GsonBuilder().registerTypeAdapterFactory(eb).create().fromJson(value, VoCls);
		} else {
			// All other classes get excludeFieldsWithoutExposeAnnotation(). Both paths register the same binding, so polymorphic
			// ServiceRequest2 fields resolve the same way.
			return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapterFactory(eb).create().fromJson(value, VoCls);
		}
		
	}

}
