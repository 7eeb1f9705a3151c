/*
 * In the when below, only the first matching key runs. Default and swipe keys turn on the swipe
 * spinner, swipe also resets load-more, a load-more key starts list loading, and other keys do
 * nothing.
 */
package org.dalrovio.myla311.ui.fragment

// Updates the refresh indicators of the fragment for the given event key
internal class RefreshAction(
    private val key: String,
    private val fragment: MyServiceRequestsFragment
) : () -> Unit {
    override fun invoke() {
        when {
            key == fragment.defaultRestListener ->
                fragment.swipeContainer?.setRefreshing(true)
            key == fragment.swipeRestListener -> {
                fragment.swipeContainer?.setRefreshing(true)
                fragment.listServiceRequests?.resetLoadMore()
            }
            key == fragment.loadMoreRestListener ->
                fragment.listServiceRequests?.startLoading()
        }
    }
}
