package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.model2.ServiceRequest2
import java.util.Comparator

/**
 * Orders request types by serviceRequestId; compareValues sorts null ids before any non-null id.
 */
class EntryComparator : Comparator<ServiceRequest2> {
        override fun compare(o1: ServiceRequest2, o2: ServiceRequest2): Int
                = compareValues(o1.serviceRequestId, o2.serviceRequestId)
    }
