/*
 * Text filter for service requests that matches against each request's toString output, so
 * filtering follows whatever that string contains.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.ui.adapter.AbstractTextFilter
import org.dalrovio.myla311.model2.ServiceRequest

class ItemKeyExtractor internal constructor() : AbstractTextFilter<ServiceRequest>() {
    override fun extractText(data: ServiceRequest): String {
        return data.toString()
    }
}
