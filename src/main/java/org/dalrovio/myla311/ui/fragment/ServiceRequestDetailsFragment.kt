/*
 * Shows one service request in full detail. On view creation it reads the request passed in the
 * arguments, looks up its views, checks connectivity and asks a presenter to load the full record.
 * It then binds that record's type, status, map, contact data, details, attachments, notes and
 * service date into the layout. The presenter answers through onSuccess, onError or onCancel,
 * which switch between the progress bar, the content and an error text that retries on tap. A
 * per-type helper chosen in bindServiceRequest is kept in a field and read by the later binding
 * steps, so it must be set before them. Users can add comments, which are sent with a progress
 * dialog, and can call a number from an inspection row after a call-permission request.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.LA.MyLA311.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.welmelio.android.support.app.NavigationDrawerFragment
import com.welmelio.android.support.widget.SnackbarHelper
import com.welmelio.android.support.widget.setDebouncedClickListener
import com.ralvitia.networklib.network.rx.single
import com.viewpagerindicator.CirclePageIndicator
import lib.support.ui.core.NavigationMode
import f.d.a.b.permission.PermissionHandler
import f.d.a.b.permission.PermissionHandlerFactory
import f.d.a.b.util.SessionManager
import java.util.StringTokenizer
import java.util.concurrent.atomic.AtomicReference
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.ui.adapter.DocumentPagerAdapter
import org.dalrovio.myla311.ui.adapter.PhotoPagerAdapter
import org.dalrovio.myla311.ui.adapter.ScheduleInspectionModel
import org.dalrovio.myla311.ui.adapter.ScheduledInspectionAdapter
import org.dalrovio.myla311.ui.adapter.ServiceRequestNotesAdapter
import org.dalrovio.myla311.ui.adapter.VideoPagerAdapter
import org.dalrovio.myla311.dialog.MessageDialog
import org.dalrovio.myla311.dialog.PhoneCallDialog
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.remotedatasource.MySRCommentRemoteDataSource
import org.dalrovio.myla311.repository.ServiceGroupRepository
import org.dalrovio.myla311.dao.StatusDao
import org.dalrovio.myla311.model2.ServiceRequest
import org.dalrovio.myla311.model2.UserProfile
import org.dalrovio.myla311.request.SrDetails
import org.dalrovio.myla311.servicerequest.ServiceRequestType
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.TextCallback
import org.dalrovio.myla311.servicerequest2.InspectionRequest
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.complaints.ServiceRequestNote
import org.dalrovio.myla311.complaints.SrPhotoDetail
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.utils.AnalyticsUtils
import app.media.CameraSupport
import org.dalrovio.myla311.utils.KeyboardUtils
import org.dalrovio.myla311.utils.MapHelper
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.utils.ViewUtils
import org.dalrovio.myla311.widget.LinearListView
import org.dalrovio.myla311.widget.NonScrollListView

/**
 * Acts as the presenter's result handler, so both load calls report back to onSuccess, onError and
 * onCancel here. Every view field is nullable because it is assigned only in onViewCreated.
 */
class ServiceRequestDetailsFragment : NavigationDrawerFragment(),

    ServiceRequestPresenter.ResultHandler {

    /**
     * Wraps all bound content. It is hidden on error or cancel and shown only after a successful
     * bind.
     */
    private var layoutContainer: View? = null

    private var progressBar: ProgressBar? = null

    /**
     * Shows either the no-connection text or a built error message. A debounced click on it
     * reloads the request.
     */
    private var textErrorMessage: TextView? = null


    private var textSrType: TextView? = null


    private var textSrStatus: TextView? = null

    private var textHelpText: TextView? = null


    private var textSrAddress: TextView? = null


    /**
     * Takes the map's place when the request has no usable location, showing either the
     * not-available text or the location string.
     */
    private var textErrorAddress: TextView? = null

    private var layoutMapView: View? = null


    private var textUserName: TextView? = null


    private var textUserEmail: TextView? = null


    private var textUserTelephone: TextView? = null


    private var textSrDetails: TextView? = null

    private var layoutSrDetails: View? = null


    private var textSrDescription: TextView? = null


    /**
     * A TextView used as a button. It is shown unless the status is exactly "Closed", and it swaps
     * visibility with the comment form.
     */
    private var btnAddComment: TextView? = null


    private var editDescription: EditText? = null


    private var btnCommentSubmit: Button? = null


    private var btnCommentCancel: Button? = null


    /**
     * The inline comment form. The add, cancel and submit handlers keep it and btnAddComment from
     * being visible at the same time.
     */
    private var layoutAddNewComment: View? = null


    private var listServiceRequestDescription: LinearListView? = null

    private var layoutServiceDate: View? = null

    private var labelServiceDate: TextView? = null

    private var textSrServiceDate: TextView? = null

    private var layoutAccountName: View? = null

    private var labelAccountName: TextView? = null

    private var textAccountName: TextView? = null

    private var photoViewPager: ViewPager? = null

    private var defaultImageView: ImageView? = null

    private var circlePageIndicator: CirclePageIndicator? = null

    private var layoutDocuments: View? = null

    private var viewPagerDocument: ViewPager? = null

    private var pageIndicatorDocument: CirclePageIndicator? = null

    private var layoutVideos: View? = null

    private var viewPagerVideo: ViewPager? = null

    private var pageIndicatorVideo: CirclePageIndicator? = null

    private var mapView: MapView? = null

    /**
     * Assigned only inside the asynchronous map callback, so it stays null until the map is ready.
     */
    private var googleMap: GoogleMap? = null

    /**
     * The summary passed in the arguments. Its srCategory chooses the load call and the comment
     * type code, and its srNumber labels the toolbar and new comments.
     */
    private var myServiceRequest: ServiceRequest? = null

    private var mySRDetailsManager: ServiceRequestPresenter? = null

    /**
     * Read from resources in onViewCreated before loading starts. Every bind method uses it as the
     * fallback text for missing values.
     */
    private var notAvailable: String? = null

    private var adapterServiceRequestDescription: ServiceRequestNotesAdapter? = null

    /**
     * Chosen per request type in bindServiceRequest. The details, location, service-date and
     * account-name steps all read it, and each one does nothing when it is null.
     */
    private var helper: FormFieldPresenter<ServiceRequest2>? = null

    /**
     * Replaced on every call request. It is kept in a field so that onRequestPermissionsResult can
     * forward the system's answer to the handler that asked.
     */
    private var permissionRequest: PermissionHandler<Fragment>? = null

    /**
     * A "Franchise" category uses loadServiceData, and every other value, including a null
     * category, uses loadServiceDataAlt. Both calls run inside let, so nothing is requested when
     * myServiceRequest is null. Results arrive later through the handler methods.
     */
    private fun fetchServiceRequest() {
        if (myServiceRequest?.srCategory != "Franchise") {
            myServiceRequest?.let {
                mySRDetailsManager?.loadServiceDataAlt(it)
            }
        } else {
            myServiceRequest?.let {
                mySRDetailsManager?.loadServiceData(it)
            }
        }
    }

    /**
     * This method also serves as the retry, because the error text's click listener reaches it
     * through onRetryClick. Offline, only the error text is shown and no request is made. Online,
     * this method shows only the progress bar and leaves the content as it was until a callback
     * arrives.
     */
    private fun loadData() {
        if (!NetworkUtils.isConnected(context)) {
            textErrorMessage?.setText(R.string.error_list_view_no_internet_connection)
            progressBar?.visibility = View.GONE
            textErrorMessage?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.VISIBLE
            fetchServiceRequest()
        }
    }

    /**
     * Binding runs before the progress bar is hidden and the container shown, so the content
     * appears already filled.
     */
    override fun onSuccess(serviceRequest: ServiceRequest2) {
        bindServiceRequest(serviceRequest)
        progressBar?.visibility = View.GONE
        layoutContainer?.visibility = View.VISIBLE
    }

    /**
     * ErrorDialogBuilder turns the code into text, using the unable-to-fetch string as the
     * default. The text goes into textErrorMessage rather than a dialog, so tapping it retries.
     */
    override fun onError(errorCode: Int) {
        progressBar?.visibility = View.GONE
        layoutContainer?.visibility = View.GONE
        val message =
            ErrorDialogBuilder(activity)
                .setErrorCode(errorCode)
                .setDefaults(-1, R.string.my_sr_details_error_unable_to_fetch_service_request)
                .buildMessage()
        textErrorMessage?.text = message
        textErrorMessage?.visibility = View.VISIBLE
    }

    /**
     * Hides both the content and the error text without touching the progress bar, so no retry
     * text is offered after a cancel.
     */
    override fun onCancel() {
        textErrorMessage?.visibility = View.GONE
        layoutContainer?.visibility = View.GONE
    }

    /**
     * Main navigation goes back and sub navigation opens the drawer. Other ids do nothing, yet
     * true is returned in every case, marking the click as handled.
     */
    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        when (v.id) {
            R.id.btnMainNavigation -> activity?.onBackPressed()
            R.id.btnSubNavigation -> getNavigationHost().openDrawer()
        }
        return true
    }

    /**
     * Sets helper first, because later steps in this method read it. The map is shown only when
     * latitude, longitude and a non-blank address are all present; otherwise the not-available
     * text takes its place. initMap can still hide the map later if the resolved coordinates are
     * both zero.
     */
    private fun bindServiceRequest(serviceRequest: ServiceRequest2) {
        helper = ServiceRequests.createHelper(serviceRequest.serviceRequestType)
        var message : CharSequence? = helper?.getLabelFor(context, serviceRequest)

        textSrType?.text = message
        textSrStatus?.text = StatusDao().findStatusById(serviceRequest.status)
        bindHelpText(serviceRequest)

        if (serviceRequest.latitude == null || serviceRequest.longitude == null || StringUtils.isBlank(
                serviceRequest.srAddress
            )
        ) {
            layoutMapView?.visibility = View.GONE
            textErrorAddress?.text = notAvailable
            textErrorAddress?.visibility = View.VISIBLE
        } else {
            layoutMapView?.visibility = View.VISIBLE
            initMap(serviceRequest)
        }

        bindUserInfo(serviceRequest)
        bindDetailsSection(layoutSrDetails, serviceRequest)

        // One attachment list feeds the photo, document and video filters. When it is null, all
        // three binds are skipped and those sections keep their current visibility.
        val photoIds= serviceRequest.srPhotoIdList

        val photoIdList =  photoIds?.srPhotoIds

        photoIdList?.let {
            bindPhotos(photoIdList)
        }

        photoIdList?.let {
            bindDocuments(photoIdList)
        }
        photoIdList?.let {
            bindVideos(photoIdList)
        }


        // A null or empty note list shows the common "none" text. Otherwise the adapter is filled
        // and attached, which submitNewComment checks later through the adapter's count.
        val comments = getExternalComments(serviceRequest)
        if (StringUtils.isEmptyList(comments)) {
            textSrDescription?.visibility = View.VISIBLE
            textSrDescription?.setText(R.string.common_none)
        } else {
            adapterServiceRequestDescription?.setNotes(comments)
            listServiceRequestDescription?.adapter = adapterServiceRequestDescription
        }

        updateAddCommentVisibility(serviceRequest)

        // The service date is bound only for categories other than "Franchise", the same split
        // used by fetchServiceRequest.
        if (serviceRequest.srCategory != "Franchise") {
            bindServiceDate(serviceRequest)
        }

        bindAccountName(serviceRequest)

        // The two labels are looked up from the root view on every call. If the view is already
        // gone, nulls are passed in.
        helper?.bindLabels(serviceRequest,
            view?.findViewById<TextView>(R.id.firstLabel),
            view?.findViewById<TextView>(R.id.secondLabel)
        )
        // The helper fills the extra labels and the owner view found by its id, and skips any
        // that are missing from this layout.
        helper?.attachView(view?.findViewById<View>(R.id.ownerView))
    }

    /**
     * Calls getDetailsRequirements with null. The section is hidden when helper is null, when it
     * returns null, or when detailsRequired is false. For private property inspections the subject
     * text is hidden and the inspection list is shown in its place.
     */
    private fun bindDetailsSection(detailsView: View?, serviceRequest: ServiceRequest2) {
        val details = helper?.getDetailsRequirements(null)

        if (details != null && details.detailsRequired) {
            detailsView?.visibility = View.VISIBLE
            if (serviceRequest.serviceRequestType == ServiceRequestType.PRIVATE_PROPERTY_INSPECTION) {
                textSrDetails?.visibility = View.GONE
                bindAdditionalItems(serviceRequest)
            } else {
                helper?.bindSubject(textSrDetails, serviceRequest)
            }

        } else {
            detailsView?.visibility = View.GONE
        }
    }

    /**
     * Adds the unit only when the helper requires a unit number and srUnitNumber is not blank. For
     * example, address "100 Main St" with unit "4B" goes through the my_sr_details_format_location
     * resource. With a blank unit, or without the requirement, the address is returned alone.
     */
    private fun getServiceLocation(serviceRequest: ServiceRequest2): String {
        val unitNumberSpec = helper?.getUnitNumberRequirements(null)
        val location = if (unitNumberSpec != null && unitNumberSpec.unitNumberRequired) {
            if (StringUtils.isBlank(serviceRequest.srUnitNumber)) {
                serviceRequest.srAddress
            } else {
                val unitNumber = ViewUtils.firstNonEmpty(serviceRequest.srUnitNumber, notAvailable)
                getString(R.string.my_sr_details_format_location, serviceRequest.srAddress, unitNumber)
            }
        } else {
            serviceRequest.srAddress
        }
        return location.toString()
    }

    /**
     * Runs only for an InspectionRequest; for any other type the cast gives null and nothing is
     * shown. Each item becomes one row model. The model's inspectionComments field takes the
     * item's inspectionNo, and its inspectionNumber is drawn from inspectionComment.
     */
    private fun bindAdditionalItems(serviceRequest: ServiceRequest2) {
        val inspectionRequest = serviceRequest as? InspectionRequest
        val inspectionList = inspectionRequest?.privatePropertyInspectionItemList

        if (inspectionList != null && inspectionList.privatePropertyInspectionItemList != null) {
            val list = inspectionList.privatePropertyInspectionItemList ?: emptyList()
            if (!list.isEmpty()) {
                val models = ArrayList<ScheduleInspectionModel>()
                for (item in list) {
                    val model = ScheduleInspectionModel()

                    // Only the first token of the comment is shown as the inspection number
                    if (!StringUtils.isBlank(item.inspectionComment)) {
                        // StringTokenizer with no delimiters given splits on whitespace. The blank
                        // check above means at least one token exists, so nextToken has something
                        // to return. For example, "12345 rescheduled" gives "12345".
                        model.inspectionNumber = StringTokenizer(item.inspectionComment).nextToken()
                    } else {
                        model.inspectionNumber = item.inspectionComment
                    }


                    model.inspectionDate = item.inspectionDate
                    model.inspectionType = item.inspectionType
                    model.inspectionComments = item.inspectionNo
                    models.add(model)
                }
                if (!models.isEmpty()) {
                    // The adapter is built only when a context exists. Its callback sends a tapped
                    // phone number to requestCallPermission and ignores a null one.
                    val adapter = context?.let {
                        ScheduledInspectionAdapter(it, models, true, null, object : TextCallback {
                            override fun onResult(text: String?) {
                                text?.let { phone -> requestCallPermission(phone) }
                            }
                        })
                    }
                    val listView =
                        view?.findViewById<NonScrollListView>(R.id.inspectionList)
                    listView?.adapter = adapter
                    view?.findViewById<NonScrollListView>(R.id.inspectionList)!!.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Any status other than exactly "Closed", including null, leaves commenting open.
     */
    private fun updateAddCommentVisibility(serviceRequest: ServiceRequest2) {
        if (serviceRequest?.status != "Closed") {
            btnAddComment?.visibility = View.VISIBLE
        } else {
            btnAddComment?.visibility = View.GONE
        }
    }

    private fun bindAccountName(serviceRequest: ServiceRequest2) {
        helper?.attachHeader(layoutAccountName, textAccountName, serviceRequest)
    }

    private fun bindServiceDate(serviceRequest: ServiceRequest2) {
        helper?.resetView(labelServiceDate)
        helper?.bindDetails(layoutServiceDate, textSrServiceDate, serviceRequest)
    }

    /**
     * Prefers the new-contact fields over the requester's own. Email is chosen on its own: the
     * new-contact email, then the account email, then the not-available text. Phone follows the
     * same rule as the name, so it matches the name shown.
     */
    private fun bindUserInfo(serviceRequest: ServiceRequest2) {
        val name = ViewUtils.fullName(serviceRequest.newContactFirstName, serviceRequest.newContactLastName)
        val requesterName =
            ViewUtils.fullName(serviceRequest.firstName, serviceRequest.lastName)
        val email2 = serviceRequest.newContactEmail
        val email1 = serviceRequest.email
        // Phones are normalized before the blank checks below, and trim is called on the results
        // directly, so normalizePhone is expected to return a non-null string.
        val phone2 = ViewUtils.normalizePhone(serviceRequest.newContactPhone)
        val phone1 = ViewUtils.normalizePhone(serviceRequest.homePhone)



        // The new-contact name is shown whenever it is non-blank, or whenever a new-contact email or
        // phone exists. Only when the new-contact name, email and phone are all blank (a request
        // made from an account) does the account name stand in for it.
        if (StringUtils.isBlank(name.trim())) {
            if (StringUtils.isBlank(email2?.trim())) {
                if (StringUtils.isBlank(phone2.trim())) {
                    bindUserNameFallback(requesterName)
                } else {
                    bindUserName(name)
                }
            } else {
                bindUserName(name)
            }
        } else {
            bindUserName(name)
        }

        if (!StringUtils.isBlank(email2)) {
            textUserEmail?.text = email2
        } else if (!StringUtils.isBlank(email1)) {
            textUserEmail?.text = email1
        } else {
            textUserEmail?.text = notAvailable
        }


        // The account's home phone is used only in the same case as the account name: the
        // new-contact name, email and phone are all blank. For example, with only a new-contact
        // email present, the new-contact phone is shown, or the not-available text if that phone
        // is blank.
        if (StringUtils.isBlank(name.trim())) {
            if (StringUtils.isBlank(email2?.trim()) && StringUtils.isBlank(phone2.trim())) {
                bindLoginTelephone(phone1)
            } else {
                bindTelephone(phone2)
            }
        } else {
            bindTelephone(phone2)
        }
    }

    /**
     * A name made only of whitespace, such as the joined result of two blank name parts, counts as
     * blank and shows the not-available text.
     */
    private fun bindUserName(name: String) {
        if (!StringUtils.isBlank(name.trim())) {
            textUserName?.text = name
        } else {
            textUserName?.text = notAvailable
        }
    }

    private fun bindUserNameFallback(name: String) {
        bindUserName(name)
    }

    /**
     * Shows the formatted number, or the not-available text when the number is blank. The same
     * spoken-text call with false runs in both branches.
     */
    private fun bindTelephone(telephone: String) {
        if (!StringUtils.isBlank(telephone)) {
            textUserTelephone?.text = ViewUtils.formatPhoneNumber(telephone)
        } else {
            textUserTelephone?.text = notAvailable
        }
        ViewUtils.setSpokenText(textUserTelephone, false)
    }

    /**
     * Has the same body as bindTelephone. It is the entry point used when the account's home phone
     * stands in for the new-contact phone.
     */
    private fun bindLoginTelephone(telephone: String) {
        if (!StringUtils.isBlank(telephone)) {
            textUserTelephone?.text = ViewUtils.formatPhoneNumber(telephone)
        } else {
            textUserTelephone?.text = notAvailable
        }

        ViewUtils.setSpokenText(textUserTelephone, false)
    }

    /**
     * Blank help text hides the view and returns early. Otherwise the trimmed text is set before
     * the view is shown.
     */
    private fun bindHelpText(serviceRequest: ServiceRequest2) {
        val text = serviceRequest.helpText
        if (StringUtils.isBlank(text)) {
            textHelpText?.visibility = View.GONE
            return
        }
        textHelpText?.apply {
            setText(text?.trim())
        }
        textHelpText?.visibility = View.VISIBLE
    }


    /**
     * Photos are active, External attachments that are neither PDF nor mp4. The two lists stay
     * index-aligned: a location L adds "L&r=c" to urls and L itself to originals. The default
     * image is shown when the list is empty or when nothing passes the filter.
     */
    private fun bindPhotos(photos: ArrayList<SrPhotoDetail>) {
        if (StringUtils.isEmptyList(photos)) {
            defaultImageView?.visibility = View.VISIBLE
            photoViewPager?.visibility = View.GONE
        } else {
            val items: ArrayList<SrPhotoDetail> = filterImageDocuments(photos)
            if (!StringUtils.isEmptyList(items)) {
                defaultImageView?.visibility = View.GONE
                photoViewPager?.visibility = View.VISIBLE

                val urls: ArrayList<String> = ArrayList(items.size)
                val originals: ArrayList<String> = ArrayList(items.size)
                for (item in items) {
                    urls.add(item.photoLocation + "&r=c")
                    originals.add(item.photoLocation)
                }

                photoViewPager?.adapter =
                    PhotoPagerAdapter(parentFragmentManager).apply { setUris(urls, originals) }

                circlePageIndicator?.setViewPager(photoViewPager)
            } else {
                defaultImageView?.visibility = View.VISIBLE
                photoViewPager?.visibility = View.GONE
            }
        }
    }

    /**
     * Only ever hides the document section. When PDFs exist, it fills the pager and links the
     * indicator but leaves the section's visibility as it was.
     */
    private fun bindDocuments(photos: ArrayList<SrPhotoDetail>) {
        if (StringUtils.isEmptyList(photos)) {
            layoutDocuments?.visibility = View.GONE
            return
        }
        val items: ArrayList<SrPhotoDetail> = filterPdfDocuments(photos)
        if (StringUtils.isEmptyList(items)) {
            layoutDocuments?.visibility = View.GONE
            return
        }
        val urls: ArrayList<String> = ArrayList(items.size)
        for (item in items) {
            urls.add(item.photoLocation)
        }

        viewPagerDocument?.adapter = DocumentPagerAdapter(parentFragmentManager).apply {
            setDocumentUris(urls)
        }
        pageIndicatorDocument?.setViewPager(viewPagerDocument)
    }

    /**
     * Mirrors bindDocuments for mp4 attachments. The section is hidden when the list or the
     * filtered result is empty.
     */
    private fun bindVideos(photos: ArrayList<SrPhotoDetail>) {
        if (StringUtils.isEmptyList(photos)) {
            layoutVideos?.visibility = View.GONE
            return
        }
        val items: ArrayList<SrPhotoDetail> = filterVideoDocuments(photos)
        if (StringUtils.isEmptyList(items)) {
            layoutVideos?.visibility = View.GONE
            return
        }

        val urls: ArrayList<String> = ArrayList(items.size)
        for (item in items) {
            urls.add(item.photoLocation)
        }

        viewPagerVideo?.adapter = VideoPagerAdapter(parentFragmentManager).apply {
            setVideoUris(urls)
        }
        pageIndicatorVideo?.setViewPager(viewPagerVideo)
    }

    /**
     * Returns null when there is no notes list or no note of type "External". It can return an
     * empty list when every External note has an empty comment.
     */
    private fun getExternalComments(serviceRequest: ServiceRequest2): MutableList<ServiceRequestNote>? {
        val comments: MutableList<ServiceRequestNote> = ArrayList()
        val notesList = serviceRequest.serviceRequestNotesList?.findNotesByCommentType("External")

        if (StringUtils.isEmptyList(notesList)) return null

        notesList?.forEach { notes ->
            if (notes.comment.isNotEmpty()) {
                notes.createdDate = notes.createdDate
                comments.add(notes)
            }
        }

        return comments
    }


    /**
     * The three filters split attachments by photoType: "application/pdf" goes to documents, "mp4"
     * to videos, and anything else to photos. All three require visibilityType "External" and
     * activeStatus "Y", so each attachment lands in at most one pager.
     */
    private fun filterPdfDocuments(photos: ArrayList<SrPhotoDetail>): ArrayList<SrPhotoDetail> {
        val items = ArrayList<SrPhotoDetail>()
        for (item in photos) {
            val type = item.photoType
            val visibility = item.visibilityType
            val activeStatus = item.activeStatus
            if ((type == "application/pdf") && (visibility == "External") && (activeStatus == "Y")) {
                items.add(item)
            }
        }
        return items
    }

    /**
     * Excludes exactly the two types that the document and video filters accept.
     */
    private fun filterImageDocuments(photos: ArrayList<SrPhotoDetail>): ArrayList<SrPhotoDetail> {
        val items = ArrayList<SrPhotoDetail>()
        for (item in photos) {
            val type = item.photoType
            val visibility = item.visibilityType
            val status = item.activeStatus
            if (
                (type != "application/pdf") &&
                (type != "mp4") &&
                (visibility == "External") &&
                (status == "Y")
            ) {
                items.add(item)
            }
        }
        return items
    }

    /**
     * Keeps only entries whose photoType is exactly "mp4".
     */
    private fun filterVideoDocuments(photos: ArrayList<SrPhotoDetail>): ArrayList<SrPhotoDetail> {
        val items: ArrayList<SrPhotoDetail> = ArrayList()
        for (item in photos) {
            val type = item.photoType
            val visibility = item.visibilityType
            val activeStatus = item.activeStatus
            if ((type == "mp4") && (visibility == "External") && (activeStatus == "Y")) {
                items.add(item)
            }
        }
        return items
    }

    /**
     * Runs when the map is ready, which may be after the rest of the request is bound. Scroll and
     * zoom gestures and the map toolbar are turned off. The location text and the map's spoken
     * description are set only inside this callback.
     */
    private fun initMap(serviceRequest: ServiceRequest2) {
        mapView?.getMapAsync { map ->
            if (map == null) return@getMapAsync
            googleMap = map

            map.uiSettings?.setScrollGesturesEnabled(false)
            googleMap?.uiSettings?.setZoomGesturesEnabled(false)
            googleMap?.uiSettings?.setMapToolbarEnabled(false)

            // A dropped pin takes precedence over the request's own coordinates
            var pinDropLatitude = ""
            // Both branches assign this val, as Kotlin requires before use. Without GIS layers,
            // both pin values stay empty and the request's own coordinates are used.
            val pinDropLongitude: String
            if (!StringUtils.isEmptyList(serviceRequest.gisLayerList?.gisLayers)) {
                pinDropLatitude = serviceRequest.gisLayerList?.gisLayers?.get(0)?.pinDropLatitude.orEmpty()
                pinDropLongitude = serviceRequest.gisLayerList?.gisLayers?.get(0)?.pinDropLongitude.orEmpty()
            } else {
                pinDropLongitude = ""
            }

            var latLng: LatLng? = null
            if (!StringUtils.isBlank(pinDropLatitude) && !StringUtils.isBlank(pinDropLongitude)) {
                val latitude = ViewUtils.parseDouble(pinDropLatitude).toDouble()
                val longitude = ViewUtils.parseDouble(pinDropLongitude).toDouble()
                latLng = LatLng(latitude, longitude)
            } else if (!StringUtils.isBlank(serviceRequest.latitude) && !StringUtils.isBlank(serviceRequest.longitude)) {
                val latitude = serviceRequest.latitude?.toDouble() ?: 0.0
                val longitude = serviceRequest.longitude?.toDouble() ?: 0.0
                latLng = LatLng(latitude, longitude)
            }

            textSrAddress?.text = getServiceLocation(serviceRequest)
            ViewUtils.setSpokenDescription(layoutMapView, getServiceLocation(serviceRequest))

            // A point where both values are 0.0 counts as no location. For example, (0.0, 0.0)
            // hides the map and shows the location text instead, while (34.05, 0.0) passes because
            // only one value needs to be nonzero.
            if (latLng != null && (latLng.latitude != 0.0 || latLng.longitude != 0.0)) {
                val options = MarkerOptions().position(latLng)
                    .title(serviceRequest.srAddress)
                    .snippet(getString(R.string.my_sr_details_google_map_marker_title_current_location))
                googleMap?.addMarker(options)

                // Centers on the marker at zoom 14, with tilt 0 and bearing 0.
                val camera = CameraPosition(latLng, 14.0f, 0.0f, 0.0f)
                googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(camera))
            } else {
                layoutMapView?.visibility = View.GONE
                textErrorAddress?.text = getServiceLocation(serviceRequest)
                textErrorAddress?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * MapView needs the host to forward its lifecycle. This fragment forwards low memory, resume,
     * pause and destroy, and saves and restores state through MapHelper.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /**
     * Forwards the result to the handler made by the most recent requestCallPermission. Nothing is
     * forwarded if no call was ever requested.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionRequest?.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Empty or whitespace-only text puts an error on the field, moves focus to it and returns
     * false.
     */
    private fun validateComment(): Boolean {
        if (StringUtils.isBlank(editDescription?.text.toString().trim())) {
            editDescription?.error =
                getString(R.string.sr_details_animal_confined_stray_animal_error_add_animal_color)
            editDescription?.requestFocus()
            return false
        }

        return true
    }

    /**
     * onSubmitCommentClick makes the submit button unclickable before this runs. Every path here
     * that does not start a request makes it clickable again, and both request callbacks do the
     * same, so only one submission runs at a time.
     */
    private fun submitComment() {
        if (validateComment()) {
            if (NetworkUtils.isConnected(activity)) {
                submitNewComment()
            } else {
                btnCommentSubmit?.isClickable = true
                val builder = MessageDialog(
                    -1,
                    R.string.error_no_internet_connection
                )
                builder.show(activity)
            }
        } else {
            btnCommentSubmit?.isClickable = true
        }
    }

    /**
     * The type code is "C" for a "Franchise" category and "R" otherwise. On success, the new note
     * is added to the adapter locally instead of reloading the request, using the comment text and
     * the createdDate from the result.
     */
    private fun submitNewComment() {
        val detail = SrDetails()
        detail.comments = editDescription?.text.toString()
        detail.setSrNumber(myServiceRequest?.srNumber)
        if (myServiceRequest?.srCategory == "Franchise") {
            detail.setTypeOfSr("C")
        } else {
            detail.setTypeOfSr("R")
        }
        // The cast throws unless the session holds a UserProfile under this key, so a user must be
        // signed in before a comment is sent.
        val profile = SessionManager.getCurrentSession().getProperty<Any?>("EXTRA_USER_INFO") as UserProfile
        detail.setCreatedByUser(profile.userName)
        // ShowProgressDialog and both callbacks share this holder, which lets the callbacks
        // dismiss whatever dialog was put into it.
        val progressDialog = AtomicReference<ProgressDialog?>()
        val useCase = UseCaseInvoker(
            ServiceGroupRepository(MySRCommentRemoteDataSource()),
            detail
        )
        single(
            useCase,
            ShowProgressDialog(progressDialog, this),
            { result ->
                btnCommentSubmit?.isClickable = true
                progressDialog.get()?.dismiss()
                val note = ServiceRequestNote()
                note.comment = detail.comments
                note.createdDate = result.createdDate
                // With a count of zero, bindServiceRequest may have shown the "none" text and
                // never attached the adapter. This branch hides that text and attaches the
                // adapter; otherwise a change notice is enough.
                if (adapterServiceRequestDescription?.count == 0) {
                    textSrDescription?.visibility = View.GONE
                    adapterServiceRequestDescription?.addNote(note)
                    listServiceRequestDescription?.adapter= adapterServiceRequestDescription
                } else {
                    adapterServiceRequestDescription?.addNote(note)
                    adapterServiceRequestDescription?.notifyDataSetChanged()
                }
                btnAddComment?.visibility = View.VISIBLE
                editDescription?.setText("")
                layoutAddNewComment?.visibility = View.GONE
            },
            { error ->
                btnCommentSubmit?.isClickable = true
                progressDialog.get()?.dismiss()
                // Uses the status code from the failure, with the submit-comment string as the
                // default message, and shows it as a dialog.
                val builder = ErrorDialogBuilder(activity)
                builder.setErrorCode(error.status.statusCode)
                builder.setDefaults(-1, R.string.my_sr_details_error_submit_comment)
                builder.show()
            }
        )
    }

    /**
     * Shows a confirmation dialog with the number. The call starts only when the user taps call in
     * it.
     */
    private fun dialNumber(context: Context?, phNumber: String) {
        val dialFragment = PhoneCallDialog()
        dialFragment.setPhNumber(phNumber)
        dialFragment.setOnCallClickListener { number -> startCallIntent(context, number) }
        dialFragment.show(context)
    }

    /**
     * ACTION_CALL dials without a further prompt, which is why requestCallPermission asks for
     * CALL_PHONE first. The intent starts only when a context exists and canHandleIntent returns
     * true.
     */
    private fun startCallIntent(context: Context?, phoneNumber: String) {
        val dialIntent = Intent(Intent.ACTION_CALL)
        dialIntent.data = Uri.parse("tel:$phoneNumber")
        if (CameraSupport.canHandleIntent(context, dialIntent) && context != null) {
            context.startActivity(dialIntent)
        }
    }

    /**
     * A new handler is made for every tap. The callback is set before requestPermissions so the
     * answer has somewhere to go. A denial shows a snackbar whose action opens the settings, and a
     * grant opens the dial dialog.
     */
    private fun requestCallPermission(phoneNumber: String) {
        permissionRequest = PermissionHandlerFactory.create()
        permissionRequest?.setRationale(getText(R.string.permission_rationale_call))
        val callback: PermissionHandler.Callback =
            object : PermissionHandler.Callback {
                override fun onPermissionsDenied(permissions: Array<out String?>?) {
                    val snack = SnackbarHelper.makeFromResourceInFragment(
                        this@ServiceRequestDetailsFragment,
                        R.string.permission_rationale_call,
                        Snackbar.LENGTH_LONG
                    )
                    snack.setAction(R.string.permission_label_settings) {
                        permissionRequest?.openSettings(this@ServiceRequestDetailsFragment)
                    }
                        .show()
                }

                override fun onPermissionsGranted(permissions: Array<out String?>?) {
                    dialNumber(context, phoneNumber)
                }
            }
        permissionRequest?.setCallback(callback)
        permissionRequest?.requestPermissions(this, arrayOf("android.permission.CALL_PHONE"))
    }

    /**
     * Opens the popular city services screen with an empty keyword. CLEAR_TOP together with
     * NEW_TASK reuses that screen if it is already in the stack.
     */
    private fun onSearchClick(view: View) {
        context?.let {
            val args = Bundle()

            args.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "")
            startActivity(
                AuxNavigationDrawerActivity.IntentBuilder()
                    .withContext(it)
                    .withArguments(args)
                    .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                    .build()
                    .apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
            )
        }
    }

    private fun onRetryClick(view: View) {
        reloadServiceRequest()
    }

    /**
     * Hides the add button and shows the form. The submit button's enabled state depends on the
     * text watcher set in setupListeners.
     */
    private fun onAddCommentClick(view: View) {
        btnAddComment?.visibility = View.GONE
        layoutAddNewComment?.visibility = View.VISIBLE
    }

    /**
     * Hides the keyboard, clears any draft and hides the form, then records the cancel event.
     */
    private fun onCancelCommentClick(view: View) {
        KeyboardUtils.hideKeyboard(view)
        btnAddComment?.visibility = View.VISIBLE
        editDescription?.setText("")
        layoutAddNewComment?.visibility = View.GONE

        activity?.let { AnalyticsUtils.fireEvent(it, "my_sr_details_comments_canceled", null) }
    }

    /**
     * The button is made unclickable before submitComment, which makes it clickable again on every
     * path. The event fires as soon as submitComment returns, before any network result.
     */
    private fun onSubmitCommentClick(view: View) {
        KeyboardUtils.hideKeyboard(view)
        btnCommentSubmit?.isClickable = false
        submitComment()

        activity?.let { AnalyticsUtils.fireEvent(it, "my_sr_details_comments_added", null) }
    }

    private fun reloadServiceRequest() = loadData()

    /**
     * After each edit, submit is enabled only when the trimmed text is not empty, so a
     * whitespace-only draft cannot be sent. The watcher does not set the button's state before the
     * first edit.
     */
    private fun setupListeners() {
        editDescription?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                btnCommentSubmit?.isEnabled =
                    editDescription?.text.toString().trim().isNotEmpty()
            }
        })

        btnAddComment?.setOnClickListener(this::onAddCommentClick)
        btnCommentCancel?.setOnClickListener(this::onCancelCommentClick)
        btnCommentSubmit?.setOnClickListener(this::onSubmitCommentClick)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_my_service_request_details, container, false)

    /**
     * Order matters here: the arguments, views, presenter, adapter and notAvailable must all be
     * set before loadData runs last, because the load callbacks and bind methods read them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER)

        val searchButton = view.findViewById<View>(R.id.btnSearch)
        searchButton.visibility = View.VISIBLE
        searchButton?.setOnClickListener(this::onSearchClick)

        // The ServiceRequest argument is required, because the hard cast throws when it is
        // missing.
        myServiceRequest = this.arguments?.getSerializable("com.welmelio.extras.MyServiceRequest") as ServiceRequest

        // The toolbar heading is built from a format resource and the request number.
        val formattedHeader = String.format(
            getString(R.string.my_sr_details_str_format_heading_sr_number),
            myServiceRequest?.srNumber
        )

        setToolbarTitle(formattedHeader)

        // Must be set before any bind runs, since every fallback branch shows this value.
        notAvailable = getString(R.string.common_not_available)
        layoutContainer = view.findViewById(R.id.layoutContainer)
        progressBar = view.findViewById(R.id.progressLoadServiceRequestDetails)
        textErrorMessage = view.findViewById(R.id.textErrorMessage)
        textErrorMessage?.setDebouncedClickListener(this::onRetryClick)
        textSrType = view.findViewById(R.id.textSrType)
        textSrStatus = view.findViewById(R.id.textSrStatus)
        textHelpText = view.findViewById(R.id.textHelpText)
        textSrAddress = view.findViewById(R.id.textSrAddress)
        textErrorAddress = view.findViewById(R.id.textErrorSrAddress)
        layoutMapView = view.findViewById(R.id.layoutMapView)
        textUserName = view.findViewById(R.id.textName)

        textUserEmail = view.findViewById(R.id.textEmail)
        textUserTelephone = view.findViewById(R.id.textTelephone)
        textSrDetails = view.findViewById(R.id.textSrDetails)
        layoutSrDetails = view.findViewById(R.id.layoutSrDetails)
        textSrDescription = view.findViewById(R.id.textSrDesc)
        btnAddComment = view.findViewById(R.id.btnAddComment)
        editDescription = view.findViewById(R.id.editDescription)
        btnCommentSubmit = view.findViewById(R.id.btnSubmitComment)
        btnCommentCancel = view.findViewById(R.id.btnCancelComment)
        layoutAddNewComment = view.findViewById(R.id.layoutAddNewComment)
        listServiceRequestDescription = view.findViewById(R.id.listSrDescription)
        layoutServiceDate = view.findViewById(R.id.layoutServiceDate)
        textSrServiceDate = view.findViewById(R.id.textServiceDate)
        labelServiceDate = view.findViewById(R.id.labelServiceDate)
        layoutAccountName = view.findViewById(R.id.layoutAccountName)
        textAccountName = view.findViewById(R.id.textAccountName)
        labelAccountName = view.findViewById(R.id.labelAccountName)
        photoViewPager = view.findViewById(R.id.pagerPhotos)
        defaultImageView = view.findViewById(R.id.imgNoPhoto)
        circlePageIndicator = view.findViewById(R.id.indicatorCircle)
        layoutDocuments = view.findViewById(R.id.layoutDocuments)
        viewPagerDocument = view.findViewById(R.id.pagerDocuments)
        pageIndicatorDocument = view.findViewById(R.id.indicatorCircleDocument)
        layoutVideos = view.findViewById(R.id.layoutVideos)
        viewPagerVideo = view.findViewById(R.id.pagerVideos)
        pageIndicatorVideo = view.findViewById(R.id.indicatorCircleVideo)
        // The presenter receives this fragment at construction and is also given it as the result
        // handler for load results.
        mySRDetailsManager = ServiceRequestPresenter(this)
        mySRDetailsManager?.setResultHandler(this)
        adapterServiceRequestDescription = ServiceRequestNotesAdapter(activity)
        mapView = view.findViewById(R.id.mapView)
        // Restores the map's saved state. It is paired with onSaveInstanceState, which writes
        // through the same helper.
        mapView?.let { MapHelper.restoreMapState(it, savedInstanceState) }

        setupListeners()

        loadData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        mapView?.let { MapHelper.saveMapState(it, outState) }
    }

    /**
     * Logs the screen name for analytics, then resumes the map.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            val text = getString(R.string.fragment_my_service_request_details)
            AnalyticsUtils.printLog(text, it)
        }
        mapView?.onResume()
    }

    /**
     * The map is paused before the fragment itself, and destroyed before super.onDestroy in the
     * same order.
     */
    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mapView?.onDestroy()
        super.onDestroy()
    }

    /**
     * These constants hold the same "C" and "R" codes that submitNewComment writes as the type of
     * request.
     */
    companion object {
        private const val SR_TYPE_COMMERCIAL = "C"

        private const val SR_TYPE_RESIDENTIAL = "R"
    }

}
