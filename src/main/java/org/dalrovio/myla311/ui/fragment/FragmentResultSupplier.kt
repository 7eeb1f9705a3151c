package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.model.CheckPermitNumberResponse
import org.dalrovio.myla311.repository.ServiceLookupRepository

/**
 * Function object yielding the permit lookup result; each call queries the repository again.
 */
internal class FragmentResultSupplier(
        private val repository: ServiceLookupRepository,
        private val fragment: ResultFragment
) : () -> CheckPermitNumberResponse {
    /**
     * Reads the permit number when invoked, not at construction, so later fragment changes are used.
     */
    override operator fun invoke(): CheckPermitNumberResponse = repository.findByName(fragment.getPermitNumberInput())

}
