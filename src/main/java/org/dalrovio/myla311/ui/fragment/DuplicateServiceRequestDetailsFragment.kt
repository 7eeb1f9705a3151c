/*
 * Shows one service request picked from a duplicate list, reloads its full details by SR number
 * and lets the user subscribe an email address to it. newInstance stores the request and its
 * wrapper as serializable arguments, and onViewCreated reads them back, builds the helper from the
 * request type, looks up the views, wires the listeners and starts the fetch. A successful fetch
 * goes through showFetchedResult into bindServiceRequest, which fills the text fields and hands
 * each section to its own binder. Photos, documents, videos and the external comment appear only
 * while a session is active and the request belongs to the signed-in user. Failure or no
 * connection hides the content and shows a message that reruns the fetch when tapped.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewpager.widget.ViewPager
import com.LA.MyLA311.R
import com.welmelio.android.support.app.BaseFragment
import com.welmelio.android.support.widget.setDebouncedClickListener
import com.ralvitia.networklib.network.rx.single
import com.viewpagerindicator.CirclePageIndicator
import f.d.a.b.util.SessionManager
import java.text.ParseException
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import org.dalrovio.myla311.ui.adapter.DocumentPagerAdapter
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsAdapter
import org.dalrovio.myla311.ui.adapter.PhotoPagerAdapter
import org.dalrovio.myla311.ui.adapter.VideoPagerAdapter
import org.dalrovio.myla311.remotedatasource.DuplicateEmailSubscribeDataSource
import org.dalrovio.myla311.remotedatasource.SrDetailsDataSource
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.repository.ServiceCategoryRepository
import org.dalrovio.myla311.repository.SrNumberDetailsRepository
import org.dalrovio.myla311.dao.StatusDao
import org.dalrovio.myla311.model.ServiceRequestEmail
import org.dalrovio.myla311.model.SrData
import org.dalrovio.myla311.model.SrNumberEntry
import org.dalrovio.myla311.request.DuplicateSubscribeRequest
import org.dalrovio.myla311.servicerequest.ServiceRequestType
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.complaints.SrPhotoDetail
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.model2.UserProfile
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.DateFormatter
import org.dalrovio.myla311.utils.KeyboardUtils
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.utils.ViewUtils
import org.dalrovio.myla311.widget.EditText
import org.dalrovio.myla311.widget.LinearListView

class DuplicateServiceRequestDetailsFragment : BaseFragment() {

    /**
     * These keys hold the same strings as the companion constants that newInstance writes with, so
     * the two pairs must stay equal; otherwise the arguments read back null and the casts in
     * onViewCreated fail.
     */
    private val EXTRA_SERVICE_REQUEST = "com.myla311.extras.ServiceRequest"
    private val EXTRA_SERVICE_REQUEST_WRAPPER = "com.myla311.extras.ServiceRequestWrapper"
    /**
     * The wrapper decides whether the request counts as commercial and supplies the type id
     * checked in bindServiceDate; it is also passed to the helper to get the detail requirements.
     */
    private var wrapper: RequestWrapper<ServiceRequest2>? = null
    /**
     * The request from the arguments. Its SR number drives both the details fetch and the email
     * subscription, while the bound fields come from the fetched data rather than from this
     * object.
     */
    private var serviceRequest: ServiceRequest2? = null
    /**
     * Built once from the argument request's type. It supplies the type label, the details data
     * source and the service date handling, and every call on it is safe-called, so a null helper
     * leaves those parts unfilled.
     */
    private var helper: FormFieldPresenter<ServiceRequest2>? = null
    /**
     * View references are filled in onViewCreated and are all nullable and safe-called, so a
     * binder that runs without them changes nothing.
     */
    private var textSrNumber: TextView? = null
    private var progressBar: ProgressBar? = null
    private var textServiceType: TextView? = null
    private var textStatus: TextView? = null
    private var textRequestOn: TextView? = null
    private var textAssignedTo: TextView? = null
    private var textLocation: TextView? = null
    private var layoutServiceDate: View? = null
    private var textServiceDate: TextView? = null
    private var labelServiceDate: TextView? = null
    private var layoutFranchiseeZone: View? = null
    private var textFranchiseeZone: TextView? = null
    private var layoutServicedBy: View? = null
    private var textServicedBy: TextView? = null
    private var listItemDetails: LinearListView? = null
    private var layoutPhoto: View? = null
    private var photoViewPager: ViewPager? = null
    private var defaultImageView: ImageView? = null
    private var circlePageIndicator: CirclePageIndicator? = null
    private var layoutDocuments: View? = null
    private var viewPagerDocument: ViewPager? = null
    private var pageIndicatorDocument: CirclePageIndicator? = null
    private var layoutVideos: View? = null
    private var viewPagerVideo: ViewPager? = null
    private var pageIndicatorVideo: CirclePageIndicator? = null
    private var layoutContainer: View? = null
    private var textErrorMessage: TextView? = null
    private var layoutEmailSubscribe: View? = null
    private var editEmail: EditText? = null
    private var switchEmailSubscribe: SwitchCompat? = null
    private var textServiceRequestDetails: TextView? = null
    private var layoutComments: View? = null
    private var textComments: TextView? = null

    /**
     * Retry target for the error text; it refetches with the argument request, not with the last
     * fetched result.
     */
    private fun reloadServiceRequest() {
        fetchServiceRequestDetails(serviceRequest)
    }

    /**
     * Inflates without attaching, because the fragment framework adds the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_duplicate_service_request_details, container, false)
    }

    /**
     * Exactly one payload is bound: franchise data when present, otherwise city data. If both are
     * present, only the franchise data is shown; if both are null, nothing is bound and the
     * container stays hidden from the pre-fetch callback.
     */
    private fun showFetchedResult(data: SrData) {
        if (hasPrimaryResult(data)) data.franchiseSRData?.let { bindServiceRequest(it) } else data.citySRData?.let { bindServiceRequest(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both argument keys must hold objects of these types; the unchecked casts throw if
        // newInstance was bypassed.
        this.serviceRequest = arguments?.getSerializable(EXTRA_SERVICE_REQUEST) as ServiceRequest2
        this.wrapper = arguments?.getSerializable(EXTRA_SERVICE_REQUEST_WRAPPER) as RequestWrapper<ServiceRequest2>
        // The helper has to exist before bindServiceRequest runs, and that only happens after the
        // fetch started at the end of this method.
        helper = ServiceRequests.createHelper(serviceRequest?.serviceRequestType)

        textSrNumber = view.findViewById<View>(R.id.textSrNumber) as TextView
        progressBar = view.findViewById(R.id.progressLoadServiceRequestDetails)
        textServiceType = view.findViewById<View>(R.id.textSrType) as TextView
        textStatus = view.findViewById<View>(R.id.textSrStatus) as TextView
        textRequestOn = view.findViewById<View>(R.id.textRequestOn) as TextView
        textAssignedTo = view.findViewById<View>(R.id.textAssignedTo) as TextView
        textLocation = view.findViewById<View>(R.id.textSrLocation) as TextView
        layoutServiceDate = view.findViewById(R.id.viewServiceDate)
        textServiceDate = view.findViewById<View>(R.id.textServiceDate) as TextView
        labelServiceDate = view.findViewById<View>(R.id.labelServiceDate) as TextView
        textComments = view.findViewById<View>(R.id.textSrComments) as TextView
        layoutComments = view.findViewById(R.id.layoutComments)
        layoutServicedBy = view.findViewById(R.id.viewServicedBy)
        textServicedBy = view.findViewById<View>(R.id.textServicedBy) as TextView
        layoutFranchiseeZone = view.findViewById(R.id.viewFranchiseeZone)
        textFranchiseeZone = view.findViewById<View>(R.id.textFranchiseeZone) as TextView
        listItemDetails = view.findViewById<View>(R.id.listItemDetails) as LinearListView
        textServiceRequestDetails = view.findViewById<View>(R.id.textServiceRequestDetails) as TextView

        layoutPhoto = view.findViewById(R.id.layoutPhoto)
        photoViewPager = view.findViewById<View>(R.id.pagerPhotos) as ViewPager
        defaultImageView = view.findViewById<View>(R.id.imgNoPhoto) as ImageView
        circlePageIndicator = view.findViewById<View>(R.id.indicatorCircle) as CirclePageIndicator

        layoutDocuments = view.findViewById(R.id.layoutDocuments)
        viewPagerDocument = view.findViewById(R.id.pagerDocuments)
        pageIndicatorDocument = view.findViewById(R.id.indicatorCircleDocument)

        layoutVideos = view.findViewById(R.id.layoutVideos)
        viewPagerVideo = view.findViewById(R.id.pagerVideos)
        pageIndicatorVideo = view.findViewById(R.id.indicatorCircleVideo)

        layoutContainer = view.findViewById(R.id.layoutContainer)

        // Repeats the lookup above; the later loading callbacks find the spinner through
        // R.id.progress instead.
        progressBar = view.findViewById(R.id.progressLoadServiceRequestDetails)
        // The error text doubles as a retry control, so tapping it after a failure or while
        // offline runs the fetch again.
        textErrorMessage = view.findViewById(R.id.textErrorMessage)
        textErrorMessage?.setDebouncedClickListener(View.OnClickListener {
            reloadServiceRequest()
        })

        layoutEmailSubscribe = view.findViewById(R.id.layoutEmailSubscribe)
        editEmail = view.findViewById<View>(R.id.editEmail) as EditText

        (view.findViewById<View>(R.id.buttonSubscribe) as Button).setOnClickListener {
            submitSubscription()
            activity?.let { AnalyticsUtils.fireEvent(it, "sr_dup_details_button_subscribe", null) }
        }

        // The switch only toggles whether the email form is shown; the form's visibility before
        // the first toggle comes from the layout.
        switchEmailSubscribe = view.findViewById<View>(R.id.switchEmailSubscribe) as SwitchCompat
        switchEmailSubscribe?.setOnCheckedChangeListener { _, isChecked ->
            run {
                setEmailSubscribeVisible(isChecked)
            }
        }
        (view.findViewById<View>(R.id.btnCancelRequest) as Button).setOnClickListener {
            activity?.let { DuplicateServiceRequestsFragment.finishWithUpdate(it) }
            activity?.let { AnalyticsUtils.fireEvent(it, "sr_dup_details_button_cancel", null) }
        }

        // The fetch starts last so every view and listener already exists before its callbacks
        // touch them.
        fetchServiceRequestDetails(serviceRequest)
    }

    /**
     * GONE rather than INVISIBLE, so the hidden form takes up no space in the layout.
     */
    private fun setEmailSubscribeVisible(visible: Boolean) {
        if (visible) layoutEmailSubscribe?.visibility = View.VISIBLE
        else layoutEmailSubscribe?.visibility = View.GONE
    }

    /**
     * There are three outcomes: the section is hidden when there is no session or the request is
     * not the user's own; it shows "not available" when no note of type External by the creator
     * exists; otherwise it shows that note's text. The creator's login is the key used to match
     * the note's author.
     */
    private fun bindExternalReference(layout: View?, textComments: TextView?, serviceRequest: ServiceRequest2) {
        if (!SessionManager.hasActiveSession()) {
            layout?.visibility = View.GONE
            return
        }
        if (!isOwnRequest(serviceRequest)) {
            layout?.visibility = View.GONE
            return
        }
        val contactEmail = serviceRequest.createdByUserLogin
        val comments = serviceRequest.serviceRequestNotesList
        val note = comments?.findNoteByCommentTypeAndCreator("External", contactEmail)
        if (null == note) {
            textComments?.text = getString(R.string.common_not_available)
            layout?.visibility = View.VISIBLE
            return
        }
        textComments?.text = note.comment
        layout?.visibility = View.VISIBLE
    }

    /**
     * The section is shown only if four gates pass: an active session, the user's own request, a
     * non-empty list, and at least one active external PDF. For example, with one active External
     * PDF, one Internal PDF and one image, the pager gets exactly one page.
     */
    private fun bindDocuments(srPhotos: ArrayList<SrPhotoDetail>, serviceRequest: ServiceRequest2) {
        if (!SessionManager.hasActiveSession()) {
            layoutDocuments?.visibility = View.GONE
            return
        }
        if (!isOwnRequest(serviceRequest)) {
            layoutDocuments?.visibility = View.GONE
            return
        }
        if (StringUtils.isEmptyList(srPhotos)) {
            layoutDocuments?.visibility = View.GONE
            return
        }
        val filteredDocuments = filterPdfDocuments(srPhotos)
        if (StringUtils.isEmptyList(filteredDocuments)) {
            layoutDocuments?.visibility = View.GONE
            return
        }
        // Only the locations go to the pager, in the same order as the filtered list.
        val urlList = ArrayList<String>(filteredDocuments.size)
        for (document in filteredDocuments) {
            urlList.add(document.photoLocation)
        }
        val pagerAdapter = DocumentPagerAdapter(fragmentManager)
        pagerAdapter.setDocumentUris(urlList)
        // setViewPager on a CirclePageIndicator needs the pager's adapter already set, so the
        // adapter must be assigned before the indicator is attached.
        viewPagerDocument?.adapter = pagerAdapter
        layoutDocuments?.visibility = View.VISIBLE
        pageIndicatorDocument?.setViewPager(viewPagerDocument)
    }

    /**
     * Only commercial requests show a zone, read from the first GIS layer; a missing layer list or
     * missing layers leave the text null while the row is still shown.
     */
    private fun bindFranchiseeZone(layout: View?, textZone: TextView?, serviceRequest: ServiceRequest2) {
        if (wrapper?.isCommercialServiceRequest == true) {
            val zoneName = serviceRequest.gisLayerList?.gisLayers?.get(0)?.franchiseeZone
            textZone?.text = zoneName
            layout?.visibility = View.VISIBLE
        } else layout?.visibility = View.GONE
    }

    /**
     * Unlike documents and videos, an empty or fully filtered-out photo list shows the placeholder
     * image instead of hiding the section. The section itself is made visible only by the layout,
     * never here.
     */
    private fun bindPhotos(srPhotos: ArrayList<SrPhotoDetail>, serviceRequest: ServiceRequest2) {
        if (!SessionManager.hasActiveSession()) {
            layoutPhoto?.visibility = View.GONE
            return
        }
        if (!isOwnRequest(serviceRequest)) {
            layoutPhoto?.visibility = View.GONE
            return
        }
        if (StringUtils.isEmptyList(srPhotos)) {
            defaultImageView?.visibility = View.VISIBLE
            photoViewPager?.visibility = View.GONE
            return
        }
        val filteredPhotos = filterPhotos(srPhotos)
        if (!StringUtils.isEmptyList(filteredPhotos)) {
            // Both lists are filled in one loop, so index i in each refers to the same photo.
            val urlListCompressed = ArrayList<String>(filteredPhotos.size)
            val urlListOriginal = ArrayList<String>(filteredPhotos.size)
            for (photos in filteredPhotos) {
                // The list named compressed gets the location with "&r=c" appended, and the
                // original list gets the location unchanged.
                urlListCompressed.add(photos.photoLocation + "&r=c")
                urlListOriginal.add(photos.photoLocation)
            }
            // The photo pager uses the child fragment manager, so its pages are tied to this
            // fragment's lifecycle.
            val photoPagerAdapter = PhotoPagerAdapter(childFragmentManager)
            photoPagerAdapter.setUris(urlListCompressed, urlListOriginal)
            photoViewPager?.adapter = photoPagerAdapter
            circlePageIndicator?.setViewPager(photoViewPager)
            defaultImageView?.visibility = View.GONE
            photoViewPager?.visibility = View.VISIBLE
            return
        }
        defaultImageView?.visibility = View.VISIBLE
        photoViewPager?.visibility = View.GONE
    }

    /**
     * Commercial requests never show a service date. A blank date hides the row, except for
     * illegal dumping, bulky items and homeless encampment requests whose first GIS layer has
     * foodWaste "Y"; in that case, as with any non-blank date, the helper takes over the label and
     * row.
     */
    private fun bindServiceDate(layout: View?, textServiceDate: TextView?, labelServiceDate: TextView?, serviceRequest: ServiceRequest2) {
        if (wrapper?.isCommercialServiceRequest == true) {
            layout?.visibility = View.GONE
            return
        }
        if (StringUtils.isBlank(serviceRequest.serviceDate)) {
            layoutServiceDate?.visibility = View.GONE
            if (wrapper?.serviceRequestType?.serviceRequestId == ServiceRequestType.ILLEGAL_DUMPING || wrapper?.serviceRequestType?.serviceRequestId == ServiceRequestType.BULKY_ITEMS || wrapper?.serviceRequestType?.serviceRequestId == ServiceRequestType.HOMELESS_ENCAMPMENT) {
                if (serviceRequest.gisLayerList?.gisLayers?.get(0)?.foodWaste == "Y") {
                    helper?.hideView(labelServiceDate)
                    helper?.detachFrom(layoutServiceDate, textServiceDate, serviceRequest)
                }
            }
        } else {
            helper?.hideView(labelServiceDate)
            helper?.detachFrom(layoutServiceDate, textServiceDate, serviceRequest)
        }
    }

    /**
     * Each text falls back to the "not available" string through firstNonEmpty, so an empty SR
     * number, status, date or assignee still shows something. The status id is first turned into
     * its display text through StatusDao.
     */
    private fun bindServiceRequest(serviceRequest: ServiceRequest2) {
        val type = helper?.getLabelFor(context, serviceRequest)
        textServiceType?.text = type
        textSrNumber?.text = ViewUtils.firstNonEmpty(serviceRequest.srNumber, getString(R.string.common_not_available))
        ViewUtils.setSpokenText(textSrNumber, true)
        textStatus?.text = ViewUtils.firstNonEmpty(StatusDao().findStatusById(serviceRequest.status), getString(R.string.common_not_available))

        // The created date is parsed as a 24-hour time and shown as a 12-hour time in the US
        // locale; for example a time of 15:05:00 on the stored date is shown as 03:05 PM.
        val fromFormat = "MM/dd/yyyy HH:mm:ss"
        val toFormat = "MM/dd/yyyy hh:mm a"
        val dateFormatter = org.dalrovio.myla311.utils.DateFormatter(fromFormat, toFormat, Locale.US)
        // If parsing throws, the field keeps its earlier text and binding goes on with the
        // remaining fields.
        try {
            textRequestOn?.text = ViewUtils.firstNonEmpty(dateFormatter.reformat(serviceRequest.createdDate), getString(R.string.common_not_available))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        textAssignedTo?.text = ViewUtils.firstNonEmpty(serviceRequest.assignTo, getString(R.string.common_not_available))
        // Assigned-to is filled; its spoken text keeps non-letters unseparated.
        ViewUtils.setSpokenText(textAssignedTo, false)
        textLocation?.text = ViewUtils.joinAddress(serviceRequest.srAddress, serviceRequest.parkFacility, getString(R.string.common_not_available))
        ViewUtils.setSpokenText(textLocation, true)

        // The section binders that follow each set their own visibility, so their order here does
        // not change the result.
        setSwitchEmailSubscribeVisible(switchEmailSubscribe)
        bindServiceDate(layoutServiceDate, textServiceDate, labelServiceDate, serviceRequest)
        bindServicedBy(layoutServicedBy, textServicedBy, serviceRequest)
        bindFranchiseeZone(layoutFranchiseeZone, textFranchiseeZone, serviceRequest)
        bindExternalReference(layoutComments, textComments, serviceRequest)

        // The email box is refilled from the session on every bind, including retries, which
        // replaces anything the user typed.
        fillUserEmail()

        // A null attachment list skips all three media binders, so their sections keep whatever
        // visibility they had.
        val srPhotos = serviceRequest.srPhotoIdList?.srPhotoIds
        if (null != srPhotos) bindPhotos(srPhotos, serviceRequest)
        if (null != srPhotos) bindDocuments(srPhotos, serviceRequest)
        if (null != srPhotos) bindVideos(srPhotos, serviceRequest)
        // A null requirement leaves the details label untouched. True shows the label and fills
        // the list from the helper's data source; false hides only the label, and the list keeps
        // any adapter it already had.
        val detailField = helper?.getDetailsRequirements(wrapper)

        val listItem = detailField?.detailsRequired
        if (listItem != null) {
            if (listItem) {
                textServiceRequestDetails?.visibility = View.VISIBLE
                val dataSource = helper?.getDataSource(serviceRequest)
                val duplicateDetailsAdapter = DuplicateDetailsAdapter(context, dataSource)
                listItemDetails?.adapter = duplicateDetailsAdapter
            } else {
                textServiceRequestDetails?.visibility = View.GONE
            }
        }
        // The container is shown only after every section is set, undoing the hide from the
        // pre-fetch callback.
        layoutContainer?.visibility = View.VISIBLE
    }

    /**
     * Commercial requests show the request category as the serviced-by value; other requests hide
     * the row.
     */
    private fun bindServicedBy(layout: View?, textServicedBy: TextView?, serviceRequest: ServiceRequest2) {
        if (wrapper?.isCommercialServiceRequest == true) {
            textServicedBy?.text = serviceRequest.srCategory
            layout?.visibility = View.VISIBLE
        } else layout?.visibility = View.GONE
    }

    /**
     * All three filters require visibilityType "External" and activeStatus "Y". They split by
     * type: "application/pdf" goes to documents, "mp4" to videos and everything else to photos, so
     * each active external attachment lands in exactly one section. filterTo copies into a new
     * list, keeps the order and leaves the input unchanged.
     */
    private fun filterPdfDocuments(arrayList: ArrayList<SrPhotoDetail>): ArrayList<SrPhotoDetail> {
        val filteredValues = arrayList.filterTo(ArrayList(), {
            (it.photoType == "application/pdf" &&
                    it.visibilityType == "External" &&
                    it.activeStatus == "Y")
        })
        return filteredValues
    }

    private fun filterPhotos(arrayList: ArrayList<SrPhotoDetail>): ArrayList<SrPhotoDetail> {
        val filteredValues = arrayList.filterTo(ArrayList(), {
            (it.photoType != "application/pdf" && it.photoType != "mp4" &&
                    it.visibilityType == "External" &&
                    it.activeStatus == "Y")
        })
        return filteredValues
    }

    private fun filterVideos(arrayList: ArrayList<SrPhotoDetail>): ArrayList<SrPhotoDetail> {
        val filteredValues = arrayList.filterTo(ArrayList(), {
            (it.photoType == "mp4" &&
                    it.visibilityType == "External" &&
                    it.activeStatus == "Y")
        })
        return filteredValues
    }

    /**
     * Uses the same four gates as bindDocuments, with "mp4" entries taking the place of PDFs.
     */
    private fun bindVideos(srPhotos: ArrayList<SrPhotoDetail>, serviceRequest: ServiceRequest2) {
        if (!SessionManager.hasActiveSession()) {
            layoutVideos?.visibility = View.GONE
            return
        }
        if (!isOwnRequest(serviceRequest)) {
            layoutVideos?.visibility = View.GONE
            return
        }
        if (StringUtils.isEmptyList(srPhotos)) {
            layoutVideos?.visibility = View.GONE
            return
        }
        val filteredVideos = filterVideos(srPhotos)
        if (StringUtils.isEmptyList(filteredVideos)) {
            layoutVideos?.visibility = View.GONE
            return
        }
        val urlList = ArrayList<String>(filteredVideos.size)
        for (photo in filteredVideos) {
            urlList.add(photo.photoLocation)
        }
        val pagerAdapter = VideoPagerAdapter(fragmentManager)
        pagerAdapter.setVideoUris(urlList)
        viewPagerVideo?.adapter = pagerAdapter
        pageIndicatorVideo?.setViewPager(viewPagerVideo)
    }

    /**
     * Franchise data counts as the primary result whenever it is non-null, whatever the city data
     * holds.
     */
    private fun hasPrimaryResult(srData: SrData): Boolean {
        return srData.franchiseSRData != null
    }

    /**
     * Offline, the message is shown without any request. Online, single gets a supplier plus three
     * callbacks in order: before the call, on success and on error. The spinner is looked up by
     * R.id.progress each time, and the isAdded checks make late callbacks do nothing once the
     * fragment is detached.
     */
    private fun fetchServiceRequestDetails(serviceRequest: ServiceRequest2?) {
        val isConnected = activity?.let { NetworkUtils.isConnected(it) }
        if (isConnected!!) {
            // The request entry carries only the SR number; every other field is filled from the
            // response.
            val srNumberEntry = SrNumberEntry()
            srNumberEntry.setSrNumber(serviceRequest?.srNumber)
            val repository = (SrNumberDetailsRepository(SrDetailsDataSource()))
            single(ServiceSupplier(repository, srNumberEntry),
                    {
                        view?.findViewById<ProgressBar>(R.id.progress)?.visibility = View.VISIBLE
                        textErrorMessage?.visibility = View.GONE
                        layoutContainer?.visibility = View.GONE
                    },
                    {
                        if (isAdded) {
                            view?.findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
                            textErrorMessage?.visibility = View.GONE
                            showFetchedResult(it)
                        }
                    },
                    {
                        if (isAdded) {
                            view?.findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
                            // The inline message is built from the response's status code, with
                            // the fetch-failure string set as the default; it is shown in place of
                            // the content rather than in a dialog.
                            val errorCode = it.status.statusCode
                            val message = ErrorDialogBuilder(activity)
                                    .setErrorCode(errorCode)
                                    .setDefaults(-1, R.string.sr_duplicate_details_error_unable_to_fetch_service_request)
                                    .buildMessage()
                            textErrorMessage?.text = message
                            textErrorMessage?.visibility = View.VISIBLE
                            layoutContainer?.visibility = View.GONE
                        }
                    })
        } else {
            // Offline, the retry text shows the no-connection message, and tapping it runs this
            // check again.
            textErrorMessage?.setText(R.string.error_list_view_no_internet_connection)
            view?.findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
            textErrorMessage?.visibility = View.VISIBLE
            layoutContainer?.visibility = View.GONE
        }
    }

    /**
     * The request counts as the user's own when its creator login equals the profile's user name,
     * or its new contact email equals the profile's email; either match is enough. Every caller
     * checks hasActiveSession first, because this reads the session profile directly and casts it.
     */
    private fun isOwnRequest(serviceRequest: ServiceRequest2): Boolean {
        val userProfile = SessionManager.getCurrentSession().getProperty<Any?>("EXTRA_USER_INFO") as UserProfile
        val userName = userProfile.userName
        val userEmail = userProfile.email
        val createdByEmail = serviceRequest.createdByUserLogin
        val newContactEmail = serviceRequest.newContactEmail
        return createdByEmail == userName || newContactEmail == userEmail
    }

    /**
     * Signed-out users get an empty box; signed-in users get their profile email.
     */
    private fun fillUserEmail() {
        var email = ""
        if (SessionManager.hasActiveSession()) {
            val currentSessionMap = SessionManager.getCurrentSession()
            val userInfo = currentSessionMap.getProperty<Any?>("EXTRA_USER_INFO") as UserProfile
            email = userInfo.email
        }
        editEmail?.setText(email)
    }

    /**
     * Validation runs before the connectivity check, so a bad address shows its field error even
     * while offline. When offline, a dialog appears and nothing is sent.
     */
    private fun submitSubscription() {
        if (validateEmail()) {
            if (NetworkUtils.isConnected(context)) {
                KeyboardUtils.hideKeyboard(editEmail)
                editEmail?.text?.toString()?.let { submitEmail(it) }
            } else
                MessageDialog2(-1, R.string.error_no_internet_connection).show(context)
        }
    }

    /**
     * A blank address and an invalid address get different error texts; both move focus to the
     * field. On success the error is cleared so a previous message does not linger.
     */
    private fun validateEmail(): Boolean {
        val email = editEmail?.text?.toString()
        if (StringUtils.isBlank(email)) {
            editEmail?.requestFocus()
            editEmail?.error = getString(R.string.sr_duplicate_details_error_enter_email_address)
            return false
        }

        if (!StringUtils.isValidEmail(email)) {
            editEmail?.requestFocus()
            editEmail?.error = getString(R.string.sr_duplicate_details_error_enter_valid_email_address)
            return false
        }

        editEmail?.error = null
        return true

    }

    /**
     * Commercial requests hide the subscribe switch; all others show it, and this runs on every
     * bind.
     */
    private fun setSwitchEmailSubscribeVisible(switch: SwitchCompat?) {
        if (wrapper?.isCommercialServiceRequest == true) {
            switch?.visibility = View.GONE
        } else {
            switch?.visibility = View.VISIBLE
        }
    }

    /**
     * The request pairs the entered email with the argument request's SR number, not with the
     * fetched data.
     */
    private fun submitEmail(email: String) {
        val serviceRequestEmail = ServiceRequestEmail()
        serviceRequestEmail.setEmailId(email)
        serviceRequestEmail.setServiceRequestNumber(serviceRequest?.srNumber)
        val subscribeRequest = DuplicateSubscribeRequest()
        subscribeRequest.setRequestData(serviceRequestEmail)

        // Shared between the progress, success and error callbacks
        val progressDialog = AtomicReference<ProgressDialog?>()
        val repository = ServiceCategoryRepository(DuplicateEmailSubscribeDataSource())
        single(ResultSupplier(repository, subscribeRequest),
                ShowSubscribeProgress(progressDialog, this),
                SubscribeSuccessHandler(progressDialog, this),
                SubscribeErrorHandler(progressDialog, this))
    }

    /**
     * newInstance is the way to create this fragment: it stores both objects under the keys
     * onViewCreated reads, and both must be Serializable because they go through putSerializable.
     */
    companion object factory {
        private const val EXTRA_SERVICE_REQUEST = "com.myla311.extras.ServiceRequest"
        private const val EXTRA_SERVICE_REQUEST_WRAPPER = "com.myla311.extras.ServiceRequestWrapper"

        fun newInstance(serviceRequest: ServiceRequest2, wrapper: RequestWrapper<ServiceRequest2>): DuplicateServiceRequestDetailsFragment {
            val fragment = DuplicateServiceRequestDetailsFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_SERVICE_REQUEST, serviceRequest)
            bundle.putSerializable(EXTRA_SERVICE_REQUEST_WRAPPER, wrapper)
            fragment.arguments = bundle
            return fragment
        }
    }
}
