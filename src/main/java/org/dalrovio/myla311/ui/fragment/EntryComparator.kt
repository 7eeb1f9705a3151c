/*
 * Orders service request types by ascending serviceRequestId. compareValues places a null id
 * before any non-null id.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.model2.ServiceRequestType
import java.util.Comparator

class EntryComparator : Comparator<ServiceRequestType> {
        override fun compare(o1: ServiceRequestType, o2: ServiceRequestType): Int
                = compareValues(o1.serviceRequestId, o2.serviceRequestId)
    }
