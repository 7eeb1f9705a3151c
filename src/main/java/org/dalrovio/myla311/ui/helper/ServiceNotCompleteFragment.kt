/*
 * Drives a form section for reporting a missed collection, where the chosen container type decides
 * which location and reason choices appear and whether a free-text other reason is needed.
 * bindView must run first, because it assigns the views that every other method reads. refresh
 * writes the selections into the model, as a residential report list or a commercial detail list.
 * proceed looks up the call number for the chosen container and, when one exists, fetches an
 * assignee over the network and passes it to the form presenter. Spinner positions are kept across
 * recreation through saveState and restoreState.
 */
package org.dalrovio.myla311.ui.helper

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.LA.MyLA311.R
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.single
import java.util.concurrent.atomic.AtomicReference
import org.dalrovio.myla311.dao.ServiceNotCompleteContainerLocationDao
import org.dalrovio.myla311.dao.ServiceNotCompleteContainerTypeDao
import org.dalrovio.myla311.dao.ServiceNotCompleteReasonDao
import org.dalrovio.myla311.model2.AddressContainerItem
import org.dalrovio.myla311.model2.ContainerTypeItem
import org.dalrovio.myla311.model2.ContainerOtherItem
import org.dalrovio.myla311.request.AssigneeResponse
import org.dalrovio.myla311.request.RadioRequest
import org.dalrovio.myla311.servicerequest2.DetailedServiceRequest
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.complaints.ServiceNotCompleteDetail
import org.dalrovio.myla311.complaints.ServiceNotCompleteItems
import org.dalrovio.myla311.complaints.ServiceNotCompleteList
import org.dalrovio.myla311.complaints.ServiceNotCompleteReport
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.RequestData
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.dialog.DialogTag
import org.dalrovio.myla311.dialog.MessageDialog
import org.dalrovio.myla311.remotedatasource.SncAssigneeDataSource
import org.dalrovio.myla311.repository.ServiceNotCompleteAssigneeRepository
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.widget.SpinnerTextView

/**
 * The constructor arguments go straight to AbstractFormHelper; members used here but not declared
 * here, such as modelSource, modelSink, presenter and activity, come from the supertypes.
 */
class ServiceNotCompleteFragment(
        fragment: Fragment,
        requestWrapper: RequestWrapper<ServiceRequest2>,
        formPresenter: FormFieldPresenter<ServiceRequest2>
) : AbstractFormHelper(fragment, requestWrapper, formPresenter), DialogTag {
    /**
     * The four view fields stay null until bindView assigns them, and the safe calls on them do
     * nothing before then.
     */
    private var spinnerContainerType: SpinnerTextView? = null
    private var spinnerLocation: SpinnerTextView? = null
    private var spinnerReason: SpinnerTextView? = null
    private var editOtherReason: EditText? = null

    /**
     * True only for the address type "R"; every other type goes to the commercial branch in
     * refresh unless a wire basket container is selected.
     */
    private val isResidentialRequest: Boolean
        get() {
            val parent = modelSource
            val addressType = parent.addressType
            return addressType == "R"
        }

    /**
     * The fragment that hosts this section; the progress dialog takes its text from it.
     */
    val currentFragment: Fragment?
        get() = fragment

    /**
     * Requires the location argument to be present, because the cast to a non-null RequestData
     * throws on null.
     */
    private val locationWrapper: RequestData
        get() {
            val parent = modelSource
            val obj = parent.getArgument<RequestData>("org.myla311.extras.LocationWrapper")
            return obj as RequestData
        }

    /**
     * The residential and commercial flags are always set as an opposite pair, so the request is
     * never both.
     */
    private fun applyCommercialFlags() {
        val detailedServiceRequest = modelSource
        detailedServiceRequest.setResidentialServiceRequest(false)
        val flag = true
        detailedServiceRequest.isCommercialServiceRequest = flag
    }

    private fun applyResidentialFlags() {
        val detailedServiceRequest = modelSource
        val flag = true
        detailedServiceRequest.setResidentialServiceRequest(flag)
        detailedServiceRequest.isCommercialServiceRequest = false
    }

    /**
     * Returns null for address type "C", when the location has no sncData, or when the container
     * matches none of the three known ids. proceed treats null or blank as "no assignee to
     * fetch".
     */
    private fun resolveLocationId(): String? {
        // Commercial addresses never get an assignee lookup, and this check runs before any
        // spinner is read.
        if (modelSource.addressType == "C")
            return null
        val locationData = locationWrapper
        val gISLayerList = locationData.gisLayerList
        // The first GIS layer entry, or null when the list itself is null; the call number chosen
        // below is copied onto it.
        val entry = gISLayerList.gisLayers?.get(0)
        val location = locationData.sncData ?: return null
        // This line expects a container to be selected, because the cast is to a non-null item.
        val position = spinnerContainerType?.selectedItem as AddressContainerItem
        val yardWaste = location.yCallNo
        val containerId = position.itemId
        var id: String? = null
        // The call number of the chosen container is also stored on the first GIS layer entry
        if (containerId != null) {
            // For example, "Containers - Blue Recycling" returns rCallNo and also writes it to
            // entry.rCallNo. The yard trimmings and horse manure containers share yCallNo, and any
            // other id leaves id null.
            when (containerId) {
                "Containers - Black Refuse" -> {
                    id = location.aCallNo
                    entry?.aCallNo = id
                }
                "Containers - Blue Recycling" -> {
                    id = location.rCallNo
                    entry?.rCallNo = id
                }
                "Containers - Green Yard Trimmi", "Containers - Brown Horse Manur" -> {
                    entry?.yCallNo = yardWaste
                    id = yardWaste
                }
            }
        }
        return id
    }

    /**
     * modelSource is passed as the request wrapper and modelSink as the presenter, so the assignee
     * becomes a changed field of the request.
     */
    private fun applyResponse(response: AssigneeResponse, formPresenter: FormFieldPresenter<ServiceRequest2>, requestWrapper: RequestWrapper<ServiceRequest2>) {
        val assignee = response.assignee
        formPresenter.onFieldChanged(requestWrapper, assignee)
    }

    /**
     * Its only effect is presenter.showLoading(), and it does nothing when presenter is null; both
     * the assignee callbacks and proceed's early exit end here.
     */
    private fun dismissFragment() {
        presenter?.showLoading()
    }

    /**
     * Each failed check in validateFields shows its own message. The "Container" placeholder shows
     * the cancellation message and stops before presenter.hideLoading() runs.
     */
    private fun onDoneClicked() {
        val isOk = validateFields()
        if (isOk) {
            val containerItem = spinnerContainerType?.selectedItem as AddressContainerItem
            if (containerItem.itemId == "Container") {
                val messageDialog = MessageDialog(-1, R.string.sr_details_service_not_complete_message_cancellation)
                messageDialog.show(activity)
                return
            }
            presenter?.hideLoading()
        }
    }

    /**
     * Clearing the text on hide means the field is empty if a reason that needs it is picked
     * later; the submit methods already send "" while the field is hidden.
     */
    private fun onReasonSelected(item: ContainerOtherItem) {
        if (item.isOtherRequired) {
            editOtherReason?.visibility = View.VISIBLE
        } else {
            editOtherReason?.visibility = View.GONE
            val text = editOtherReason?.text
            text?.clear()
        }
    }

    /**
     * The registeredDevice argument is the call number from resolveLocationId, sent as the radio
     * id. With no connection a dialog is shown and no request is built.
     */
    private fun sendServiceRequest(registeredDevice: String) {
        val connected = NetworkUtils.isConnected(activity)
        if (!connected) {
            val messageDialog = MessageDialog(-1, R.string.error_no_internet_connection)
            messageDialog.show(activity)
            return
        }
        val request = RadioRequest()
        request.setRadioId(registeredDevice)
        val dataSource = SncAssigneeDataSource()
        val repository = ServiceNotCompleteAssigneeRepository(dataSource)
        val fetcher = AssigneeFetcher(repository, request)
        // Holds the progress dialog shown while the request runs
        val dialog = AtomicReference<ProgressDialog?>()
        val action = ShowProgressAction(dialog, this)
        val subscribe = lambda@{ response: AssigneeResponse ->
            val attached = fragment.isAdded()
            if (!attached) return@lambda
            dialog.get()?.dismiss()
            applyResponse(response, modelSink, modelSource)
            dismissFragment()
        }
        // The ApiError is not read; a failure only dismisses the dialog and calls dismissFragment,
        // so no assignee is set.
        val error = lambda@{ apiError: ApiError ->
            val attached = fragment.isAdded()
            if (!attached) return@lambda
            dialog.get()?.dismiss()
            dismissFragment()
        }
        single(fetcher, action, subscribe, error)
    }

    /**
     * Selects the container whose itemId equals missedCollectionService. updateForContainerType
     * then rebuilds the location and reason lists, so this must run before the reason is bound.
     */
    private fun bindContainerFromItem(item: ServiceNotCompleteDetail) {
        val type = item.missedCollectionService
        val selected = spinnerContainerType?.selectMatchingItem(type, { container: AddressContainerItem, name: String ->
            containerNameMatchesAlt(container, name)
        })
        updateForContainerType(spinnerContainerType?.selectedItem as AddressContainerItem)
    }

    private fun bindContainerFromRequest(item: ServiceNotCompleteReport) {
        val containerName = item.missedCollectionService
        val selected = spinnerContainerType?.selectMatchingItem(containerName, { container: AddressContainerItem, name: String ->
            containerNameMatches(container, name)
        })
        updateForContainerType(spinnerContainerType?.selectedItem as AddressContainerItem)
    }

    /**
     * Reads the same field that submitResidentialRequest writes for this container kind. It relies
     * on the container already being bound, both for isWireBasket and for the location adapter.
     */
    private fun bindLocationFromRequest(item: ServiceNotCompleteReport) {
        val containerTypeId = if (isWireBasket()) item.wireBasketLocation else item.containerLocation
        val selected = spinnerLocation?.selectMatchingItem(containerTypeId, { location: ContainerTypeItem, locationId: String ->
            locationNameMatches(location, locationId)
        })
    }

    /**
     * The other-reason text is restored and shown only when the matched reason requires it;
     * otherwise the field keeps the state updateForContainerType left it in.
     */
    private fun bindReasonFromItem(item: ServiceNotCompleteDetail) {
        val reasonId = item.serviceMissedReason
        val selected = spinnerReason?.selectMatchingItem(reasonId, { reason: ContainerOtherItem, id: String ->
            reasonNameMatchesAlt(reason, id)
        })
        if (selected?.isOtherRequired == true) {
            editOtherReason?.setText(item.otherServiceMissedReason)
            editOtherReason?.visibility = View.VISIBLE
        }
    }

    private fun bindReasonFromRequest(item: ServiceNotCompleteReport) {
        val reasonId = item.serviceMissedReason
        val selected = spinnerReason?.selectMatchingItem(reasonId, { reason: ContainerOtherItem, id: String ->
            reasonNameMatches(reason, id)
        })
        if (selected?.isOtherRequired == true) {
            editOtherReason?.setText(item.otherServiceMissedReason)
            editOtherReason?.visibility = View.VISIBLE
        }
    }

    /**
     * The "Container" item shows the cancellation message and returns before the lists are
     * touched, so the location and reason spinners keep their previous contents.
     */
    private fun updateForContainerType(container: AddressContainerItem) {
        if (container.itemId == "Container") {
            val messageDialog = MessageDialog(-1, R.string.sr_details_service_not_complete_message_cancellation)
            messageDialog.show(activity)
            return
        }
        spinnerLocation?.resetSelection()
        spinnerLocation?.setTitle(getString(R.string.sr_details_service_not_complete_spinner_title_select_location))
        val locations = ServiceNotCompleteContainerLocationDao().findByContainerType(container)
        // An empty location list hides the spinner, which makes validateFields skip it and lets
        // submitResidentialRequest send a null location.
        if (StringUtils.isEmptyList(locations)) {
            spinnerLocation?.visibility = View.GONE
        } else {
            val locationAdapter = ArrayAdapter(activity, R.layout.list_item_dialog_default, R.id.textView, locations)
            spinnerLocation?.adapter = locationAdapter
            spinnerLocation?.visibility = View.VISIBLE
        }
        spinnerReason?.resetSelection()
        spinnerReason?.setTitle(getString(R.string.sr_details_service_not_complete_spinner_title_service_missed))
        val reasons = ServiceNotCompleteReasonDao().findByContainerType(container)
        if (StringUtils.isEmptyList(reasons)) {
            spinnerReason?.visibility = View.GONE
        } else {
            val reasonAdapter = ArrayAdapter(activity, R.layout.list_item_dialog_default, R.id.textView, reasons)
            spinnerReason?.adapter = reasonAdapter
            spinnerReason?.visibility = View.VISIBLE
        }
        // Any new container type starts with the other-reason field hidden and empty, because the
        // reason selection was just reset.
        editOtherReason?.visibility = View.GONE
        val text = editOtherReason?.text
        text?.clear()
    }

    /**
     * True only for "Wire Basket - Green" and "Wire Basket - White".
     */
    private fun isWireBasket(): Boolean {
        val containerItem = spinnerContainerType?.selectedItem as AddressContainerItem
        val id = containerItem.itemId
        if ("Wire Basket - Green" != id) {
            return "Wire Basket - White" == id
        } else {
            return true
        }
    }

    /**
     * Checks run in order and stop at the first failure: container, then the location and reason
     * only while they are visible, then the other-reason text only while it is visible.
     */
    fun validateFields(): Boolean {
        val col = spinnerContainerType?.selectedItemPosition
        if (col == -1) {
            val message = getString(R.string.sr_details_service_not_complete_error_select_container_type)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            return false
        }
        if (spinnerLocation?.visibility == View.VISIBLE) {
            val locationIdx = spinnerLocation?.selectedItemPosition
            if (locationIdx == -1) {
                val message = getString(R.string.sr_details_service_not_complete_error_select_location)
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                return false
            }
        }
        if (spinnerReason?.visibility == View.VISIBLE) {
            val reasonIdx = spinnerReason?.selectedItemPosition
            if (reasonIdx == -1) {
                val message = getString(R.string.sr_details_service_not_complete_error_select_reason)
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                return false
            }
        }
        if (editOtherReason?.visibility == View.VISIBLE) {
            val otherText = editOtherReason?.text.toString()
            // Trims every character up to ' ', so a value such as "  \n" counts as blank. Unlike
            // the spinner checks, the error is set on the field itself and the field takes focus.
            val trimmed = otherText.trim { it <= ' ' }
            if (StringUtils.isBlank(trimmed)) {
                editOtherReason?.requestFocus()
                val message = getString(R.string.sr_details_service_not_complete_error_enter_other_reason)
                editOtherReason?.error = message
                return false
            }
        }
        return true
    }

    /**
     * Commercial shape: a single detail entry with no location and the fixed missed type "Regular
     * Collection", wrapped in ServiceNotCompleteItems and bound into the model.
     */
    private fun submitCollectionRequest() {
        val entry = ServiceNotCompleteDetail()
        val value = modelSource.serviceRequestType.type
        entry.setType(value.getAsString())
        val containerName = (spinnerContainerType?.selectedItem as AddressContainerItem).itemId
        entry.missedCollectionService = containerName
        entry.serviceMissedType = "Regular Collection"
        val reasonId = (spinnerReason?.selectedItem as ContainerOtherItem?)?.itemId
        entry.serviceMissedReason = reasonId
        val otherReasonText: String
        // A hidden or missing other-reason field sends "", so stale text is never submitted.
        if (editOtherReason == null || editOtherReason!!.visibility != View.VISIBLE) {
            otherReasonText = ""
        } else {
            otherReasonText = editOtherReason?.text.toString().trim { it <= ' ' }
        }
        entry.otherServiceMissedReason = otherReasonText
        val entries = ArrayList<ServiceNotCompleteDetail>()
        entries.add(entry)
        val list = ServiceNotCompleteItems()
        list.frServiceNotCompleteItems = entries
        modelSink.bindModel(modelSource, list)
    }

    /**
     * Residential shape: a single report wrapped in ServiceNotCompleteList. The location goes to
     * wireBasketLocation, with an empty containerType, for wire baskets; any other container puts
     * it in containerLocation along with the container's own containerType.
     */
    private fun submitResidentialRequest() {
        val report = ServiceNotCompleteReport()
        val value = modelSource.serviceRequestType.type
        report.setType(value.getAsString())
        val container = spinnerContainerType?.selectedItem as AddressContainerItem
        report.missedCollectionService = container.itemId
        // The location is null when the spinner is hidden; validateFields requires one only while
        // the spinner is visible.
        val location = spinnerLocation?.selectedItem as ContainerTypeItem?
        if (isWireBasket()) {
            report.wireBasketLocation = location?.itemId
            report.containerType = ""
        } else {
            report.containerLocation = location?.itemId
            report.containerType = container.containerType
        }
        val reasonId = (spinnerReason?.selectedItem as ContainerOtherItem?)?.itemId
        report.serviceMissedReason = reasonId
        val reason: String
        if (editOtherReason == null || editOtherReason!!.visibility != View.VISIBLE) {
            reason = ""
        } else {
            reason = editOtherReason?.text.toString().trim { it <= ' ' }
        }
        report.otherServiceMissedReason = reason
        val list = ArrayList<ServiceNotCompleteReport>()
        list.add(report)
        val notCompleteList = ServiceNotCompleteList()
        notCompleteList.serviceNotCompleteItems = list
        modelSink.bindModel(modelSource, notCompleteList)
    }

    /**
     * A spinner that is missing is saved as -1, which restoreState treats as nothing to restore.
     */
    override fun saveState(outState: Bundle) {
        val containerIdx = spinnerContainerType?.selectedItemPosition ?: -1
        outState.putInt("SPINNER_CONTAINER_TYPE", containerIdx)
        val locationIdx = spinnerLocation?.selectedItemPosition ?: -1
        outState.putInt("SPINNER_LOCATION", locationIdx)
        val reasonIdx = spinnerReason?.selectedItemPosition ?: -1
        outState.putInt("SPINNER_REASON", reasonIdx)
    }

    /**
     * The order matters here. The container is set first, and updateForContainerType installs new
     * location and reason adapters, so the saved indexes after it apply to those new lists.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null)
            return
        // Bundle.getInt returns 0 for a missing key, so a bundle without this key selects the
        // first container.
        val containerIdx = savedInstanceState.getInt("SPINNER_CONTAINER_TYPE")
        if (containerIdx == -1)
            return
        spinnerContainerType?.selectedItemPosition = containerIdx
        updateForContainerType(spinnerContainerType?.selectedItem as AddressContainerItem)
        val locationIdx = savedInstanceState.getInt("SPINNER_LOCATION")
        // A location index of -1 ends restoring, so the reason is restored only when a location
        // index was saved.
        if (locationIdx == -1)
            return
        spinnerLocation?.selectedItemPosition = locationIdx
        val reasonIdx = savedInstanceState.getInt("SPINNER_REASON")
        if (reasonIdx == -1)
            return
        spinnerReason?.selectedItemPosition = reasonIdx
        val reason = spinnerReason?.selectedItem as ContainerOtherItem
        if (reason.isOtherRequired) {
            editOtherReason?.visibility = View.VISIBLE
        }
    }

    /**
     * The container is bound before the reason, because binding the container resets the reason
     * list; a detail entry carries no location to bind.
     */
    override fun bindDetails(frServiceNotCompleteItem: ServiceNotCompleteDetail) {
        bindContainerFromItem(frServiceNotCompleteItem)
        bindReasonFromItem(frServiceNotCompleteItem)
    }

    /**
     * A null or blank call number skips the network and goes straight to dismissFragment.
     */
    override fun proceed() {
        val locationId = resolveLocationId()
        if (locationId == null || StringUtils.isBlank(locationId)) {
            dismissFragment()
            return
        }
        sendServiceRequest(locationId)
    }

    /**
     * The order is container, then location, then reason, because the container binding rebuilds
     * the other two lists.
     */
    override fun showDetails(serviceNotCompleteItem: ServiceNotCompleteReport) {
        bindContainerFromRequest(serviceNotCompleteItem)
        bindLocationFromRequest(serviceNotCompleteItem)
        bindReasonFromRequest(serviceNotCompleteItem)
    }

    /**
     * A wire basket makes the request residential whatever the address type. For example, address
     * type "C" with "Wire Basket - White" selected builds a residential report.
     */
    override fun refresh() {
        if (isResidentialRequest || isWireBasket()) {
            applyResidentialFlags()
            val request = modelSource.serviceRequest as DetailedServiceRequest
            request.setType(DetailedServiceRequest.RequestType.RESIDENTIAL)
            submitResidentialRequest()
        } else {
            applyCommercialFlags()
            val request = modelSource.serviceRequest as DetailedServiceRequest
            request.setType(DetailedServiceRequest.RequestType.COMMERCIAL)
            submitCollectionRequest()
        }
    }

    /**
     * The layout is inflated without attaching it to viewGroup, leaving attachment to the caller.
     */
    override fun createView(inflater: LayoutInflater, viewGroup: ViewGroup): View {
        val view = inflater.inflate(R.layout.helper_snc_by_service_request_type, viewGroup, false)
        return view
    }

    /**
     * The container spinner only offers the types returned for this address type. Picking one runs
     * updateForContainerType, which refills the location and reason spinners.
     */
    override fun bindView(view: View) {
        val doneButton = view.findViewById<View>(R.id.btnDone) as Button
        doneButton.setOnClickListener({ v ->
            this.onDoneClicked()
        })
        editOtherReason = view.findViewById<View>(R.id.editOtherItem) as EditText
        spinnerLocation = view.findViewById<View>(R.id.spinnerLocation) as SpinnerTextView
        spinnerReason = view.findViewById<View>(R.id.spinnerReason) as SpinnerTextView
        spinnerReason?.setOnItemClickListener({ adapter, position ->
            val item = adapter.getItem(position) as ContainerOtherItem
            this.onReasonSelected(item)
        })
        val addressType = modelSource.addressType
        val containerTypes = ServiceNotCompleteContainerTypeDao().findByAddressType(addressType)
        val containerTypeAdapter = ArrayAdapter(activity, R.layout.list_item_dialog_default, R.id.textView, containerTypes)
        spinnerContainerType = view.findViewById<View>(R.id.spinnerContainerType) as SpinnerTextView
        spinnerContainerType?.setAdapter(containerTypeAdapter)
        spinnerContainerType?.setOnItemClickListener({ adapter, position ->
            val item = adapter.getItem(position) as AddressContainerItem
            this.updateForContainerType(item)
        })
    }

    /**
     * Each matcher compares itemId with the stored string exactly, and selectMatchingItem uses
     * them to find the item to select.
     */
    companion object {

        private fun containerNameMatches(item: AddressContainerItem, containerName: String): Boolean {
            return item.itemId == containerName
        }

        private fun containerNameMatchesAlt(item: AddressContainerItem, type: String): Boolean {
            return item.itemId == type
        }

        private fun locationNameMatches(item: ContainerTypeItem, containerTypeId: String): Boolean {
            return item.itemId == containerTypeId
        }

        private fun reasonNameMatches(item: ContainerOtherItem, reasonId: String): Boolean {
            return item.itemId == reasonId
        }

        private fun reasonNameMatchesAlt(item: ContainerOtherItem, reasonId: String): Boolean {
            return item.itemId == reasonId
        }
    }
}
