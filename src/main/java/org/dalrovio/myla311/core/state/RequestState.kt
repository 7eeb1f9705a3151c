package org.dalrovio.myla311.core.state

/**
 * Shared state of the location search in progress; the park search resets it before each search.
 */
class RequestState private constructor() {

    private var value: Int = 0

    fun setValue(value: Int) {
        this.value = value
    }

    companion object {
        /**
         * One instance shared by the whole process, created when the companion loads.
         */
        private val instance = RequestState()

        @JvmStatic
        fun getInstance(): RequestState = instance
    }
}
