/*
 * Declares its one field in the primary constructor with a null default, mapping the "response"
 * list to ServiceRequestType; unlike the other wrappers it stays publicly settable.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.servicerequest.ServiceRequestType
import org.dalrovio.myla311.ui.gis.ServiceResponse

class ServiceRequestTypesResponse(@SerializedName("response")
                                  @Expose
                                  var serviceRequestTypeIds: List<ServiceRequestType>? = null) : ServiceResponse()
