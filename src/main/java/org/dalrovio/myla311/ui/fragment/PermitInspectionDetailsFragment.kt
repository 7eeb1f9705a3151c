/*
 * Shows the permit number, permit type, offered inspection dates and inspection types of an
 * inspection request, and lets the user pick one date and one or more types before returning the
 * updated request to the calling activity. onViewCreated reads the request wrapper, fills the
 * views through populateSubmission and, on a first launch, reapplies any date and types already
 * stored on the request. The two adapters and listOfDates hold the screen state.
 * onSaveInstanceState writes the type items and the date position to the bundle, and
 * onActivityCreated, which runs after onViewCreated, puts them back over the defaults. Tapping
 * Done checks that a type is selected, builds one PrivatePropertyInspectionItem per checked type,
 * binds them to the request through the helper and finishes with RESULT_OK.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.LA.MyLA311.R
import com.welmelio.android.support.app.NavigationDrawerFragment
import lib.support.ui.core.NavigationMode
import java.io.Serializable
import org.dalrovio.myla311.model.InspectionTypeListItem
import org.dalrovio.myla311.model.PermitNumberData
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.model.photo.ReporterInfo
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.servicerequest2.InspectionRequest
import org.dalrovio.myla311.complaints.PrivatePropertyInspectionItem
import org.dalrovio.myla311.complaints.PrivatePropertyInspectionList
import org.dalrovio.myla311.model3.SelectableItem
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.ui.adapter.InspectionTypeAdapter
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.ItemMatcher
import org.dalrovio.myla311.utils.ListUtils
import org.dalrovio.myla311.utils.ResourceUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.widget.SpinnerTextView

class PermitInspectionDetailsFragment : NavigationDrawerFragment() {

    /**
     * Request being edited. It is read from the arguments or saved state in onViewCreated and put
     * into the result intent by setResultAndFinish.
     */
    private var wrapper: RequestWrapper<InspectionRequest>? = null

    /**
     * Presenter built from the wrapper. It configures this fragment, loads the reporter info and
     * binds the finished inspection list onto the request.
     */
    private var helper: FormFieldPresenter<InspectionRequest>? = null

    /**
     * Trimmed dates parsed from inspDates, in the same order as the date spinner's adapter, so an
     * index in this list is also a spinner position. It stays null when the permit data has no
     * dates.
     */
    private var listOfDates: ArrayList<String?>? = null

    /**
     * Its items carry the selected flags that are saved, restored, validated and turned into
     * inspection items.
     */
    private var adapterInspectionType: InspectionTypeAdapter? = null

    private var adapterInspectionDates: ArrayAdapter<String?>? = null

    companion object {
        /**
         * Bundle keys for the type items with their selected flags and for the date spinner
         * position.
         */
        private const val SELECTED_INSPECTION_TYPES = "SELECTED_INSPECTION_TYPES"
        private const val SELECTED_DATE_INDEX = "SELECTED_DATE_INDEX"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_private_property_inspection_details,
            container,
            false
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The whole item list is saved, not just the checked ones, so onActivityCreated can
        // rebuild the list with its flags. The position falls back to 0 when the view is already
        // gone.
        val selectedInspectionItems = adapterInspectionType?.getItems()
        if (null != selectedInspectionItems) {
            outState.putSerializable(
                SELECTED_INSPECTION_TYPES,
                selectedInspectionItems as Serializable
            )
        }

        val selectedPosition =
            view?.findViewById<SpinnerTextView>(R.id.spinnerInspectionDate)?.selectedItemPosition ?: 0
        outState.putInt(SELECTED_DATE_INDEX, selectedPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The helper is built from the wrapper, so the wrapper must be read first, and applyConfig
        // needs both.
        this.wrapper = ServiceRequests.getWrapperFromBundle(arguments, savedInstanceState)
        this.helper = ServiceRequests.createHelper(wrapper)

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER)

        helper?.applyConfig(wrapper, this)

        // Handle click events
        this.view?.findViewById<ImageView>(R.id.imagePermitInfo)?.setOnClickListener { view ->
            onPermitInfoClick(view)
        }

        this.view?.findViewById<Button>(R.id.buttonDone)?.setOnClickListener { view ->
            onDoneClick(view)
        }

        // Population must come before restoreSelection: selectDate looks dates up in listOfDates,
        // and refreshInspectionTypes marks items that populateInspectionTypes has just loaded.
        populateSubmission()

        // After recreation the saved bundle is applied in onActivityCreated instead, so the
        // request's stored selection is reapplied only on a first launch.
        if (null == savedInstanceState) {
            restoreSelection()
        }
    }

    /**
     * Runs after onViewCreated, so the saved position and type items replace the defaults set by
     * populateSubmission, such as the first date being selected.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The bundle is null if this is the first instance of this fragment
        if (null == savedInstanceState) {
            return
        }

        // Selected index. If the bundle has a valid selection index
        // set it to the view
        val selectedIndex = savedInstanceState.getInt(SELECTED_DATE_INDEX, -1)
        // -1 is the fallback when the key is absent, which leaves the spinner where populateDates
        // put it.
        if (selectedIndex != -1) {
            view?.findViewById<SpinnerTextView>(R.id.spinnerInspectionDate)?.selectedItemPosition =
                selectedIndex
        }

        // Selected items for the inspection types
        val selectedInspectionItems =
            savedInstanceState.getSerializable(SELECTED_INSPECTION_TYPES)
        if (selectedInspectionItems != null) {
            // Replaces the freshly loaded items with the saved ones so that their selected flags
            // survive recreation.
            adapterInspectionType?.clearItems()
            adapterInspectionType?.addItems(selectedInspectionItems as ArrayList<SelectableItem<String>>?)
            adapterInspectionType?.notifyDataSetChanged()
        }

    }

    private fun onPermitInfoClick(view: View) {
        this.showPermitInfo()
    }

    /**
     * Builds the message from three string resources and shows it in a dialog. Only the middle
     * part is clickable.
     */
    private fun showPermitInfo() {
        val text1 =
            getString(R.string.sr_private_property_inspection_permit_number_verification_text_1)

        val builder = SpannableStringBuilder(text1)
        builder.append(
            getString(
                R.string.sr_private_property_inspection_permit_number_verification_text_2
            )
        )

        val span: ClickableSpan = object : ClickableSpan() {
            // Opens an auxiliary navigation drawer activity routed by
            // MenuRoutes.SERVICE_REQUEST_ERROR_IDENTIFIER, passing a title and a web page address
            // as extras.
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString(
                    "org.myla311.extras.TITLE",
                    ResourceUtils.getString(R.string.sr_private_property_inspection_title)
                )
                bundle.putString(
                    "org.myla311.extras.URL",
                    "https://www.ladbsservices2.dalrovio.org/OnlineServices"
                )
                val intent: Intent? = activity?.let {
                    AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(it)
                        .withArguments(bundle)
                        .withNavigationItem(MenuRoutes.SERVICE_REQUEST_ERROR_IDENTIFIER)
                        .build()

                }
                startActivity(intent)

            }

            // Draws the link underlined and in white.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = ContextCompat.getColor(ResourceUtils.getContext(), android.R.color.white)
            }
        }

        // The span covers exactly the second text. For example, if text1 has 40 characters and
        // text2 has 15, it covers indices 40 to 55. Text3 is appended afterwards at the end, and
        // SPAN_EXCLUSIVE_EXCLUSIVE does not stretch the span over it.
        builder.setSpan(span, text1.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        builder.append(
            getString(
                R.string.sr_private_property_inspection_permit_number_verification_text_3
            )
        )

        val fragment = MessageDialog2(null, builder)
        fragment.show(context)

    }

    private fun onDoneClick(view: View) {
        submitDetails()
    }

    /**
     * The analytics event fires on every tap. Saving and finishing happen only when validation
     * passes; otherwise the user stays on the screen with the toast.
     */
    private fun submitDetails() {
        activity?.let { AnalyticsUtils.fireEvent(it, "sr_details_done_button", null) }

        // Validate the selection of inspection types
        if (validateSelection()) {
            buildAndSaveRequest()
            setResultAndFinish()
        }
    }

    /**
     * Finds the date's index in the list by plain string equality and moves the spinner to it. For
     * example, "B" in ["A", "B"] selects position 1.
     */
    private fun selectDate(date: String?, listOfDates: List<String?>) {

        val selectedIndex =
            ListUtils.indexOf(listOfDates, date) { d1, d2 -> equalStrings(d1, d2) }

        view?.findViewById<SpinnerTextView>(R.id.spinnerInspectionDate)?.selectedItemPosition = selectedIndex

    }

    private fun equalStrings(s1: String?, s2: String?): Boolean {
        return s1 == s2
    }

    /**
     * The request's inspectionTypeListItems are the names that buildAndSaveRequest stored on an
     * earlier Done. Matching adapter items are flagged, and the list is redrawn only when the
     * adapter has items.
     */
    private fun refreshInspectionTypes() {
        val selectedTypes =
            wrapper?.serviceRequest?.inspectionTypeListItems
        val adapterItems: List<SelectableItem<String?>?>? = adapterInspectionType?.getItems()
        if (null != adapterItems) {
            markSelectedTypes(selectedTypes, adapterItems)
            adapterInspectionType?.notifyDataSetChanged()
        }
    }


    /**
     * For each stored name, the first adapter item whose listItem equals it is flagged as
     * selected. When the lookup yields null nothing changes, and existing flags are never cleared,
     * only set.
     */
    private fun markSelectedTypes(
        selectedTypes: List<String?>?,
        adapterItems: List<SelectableItem<String?>?>?
    ) {

        val matcher: ItemMatcher<SelectableItem<String?>?, String?> =
            ItemMatcher<SelectableItem<String?>?, String?> { d1, d2 -> matchesName(d1, d2) }

        selectedTypes?.let {
            it.forEach { selectedItem ->
                run {
                    val itemToUpdate: SelectableItem<String?>? =
                        ListUtils.findFirst(adapterItems, selectedItem, matcher)

                    itemToUpdate?.isSelected = true

                }
            }
        }

    }

    /**
     * Compares by listItem. A null item matches only a null name.
     */
    private fun matchesName(s1: SelectableItem<String?>?, s2: String?): Boolean {
        return s1?.listItem == s2
    }

    /**
     * Populate the views with the information from the PermitNumberData
     * of the InspectionRequest request
     */
    private fun populateSubmission() {
        var permitNumberData: PermitNumberData? = wrapper?.serviceRequest?.permitNumberData

        // View model population
        view?.findViewById<TextView>(R.id.textPermitNumber)?.text = permitNumberData?.permitNumber

        view?.findViewById<TextView>(R.id.textPermitType)?.text = permitNumberData?.permitType

        // Inspection dates
        this.populateDates(permitNumberData)

        // Inspection item types
        this.populateInspectionTypes(permitNumberData)
    }

    /**
     * Creates a fresh date adapter on each call and attaches it to the spinner. It then splits
     * inspDates on commas and trims each part, so "A, B" becomes ["A", "B"]. A null or empty
     * inspDates leaves the spinner with an empty adapter and listOfDates untouched.
     */
    private fun populateDates(permitNumberData: PermitNumberData?) {

        activity?.let {
            adapterInspectionDates =
                ArrayAdapter<String?>(
                    it, R.layout.list_item_dialog_default,
                    R.id.textView
                )

            (view?.findViewById<SpinnerTextView>(R.id.spinnerInspectionDate) as SpinnerTextView).adapter =
                adapterInspectionDates
        }

        val commaDelimited: String? = permitNumberData?.inspDates

        if (!commaDelimited.isNullOrEmpty()) {
            if (this.listOfDates == null) {
                this.listOfDates = ArrayList()
            }

            // The dates arrive as a comma separated list
            (commaDelimited
                .split(","))
                .forEach { date ->
                    this.listOfDates?.add(date.trim())
                }

            // The first date is selected by default. This is also the position that
            // onSaveInstanceState falls back to.
            if (!this.listOfDates.isNullOrEmpty()) {
                // Set the dates to the the Array adapter
                this.listOfDates?.let {
                    this.adapterInspectionDates?.addAll(
                        it
                    )
                }

                this.adapterInspectionDates?.notifyDataSetChanged()

                // Select the first date item by default
                view?.findViewById<SpinnerTextView>(R.id.spinnerInspectionDate)?.selectedItemPosition = 0
            }

        }
    }

    /**
     * Loads the type descriptions into a new adapter, which is attached to the list even when it
     * is empty. Selected flags are applied afterwards, by refreshInspectionTypes or
     * onActivityCreated.
     */
    private fun populateInspectionTypes(permitNumberData: PermitNumberData?) {
        var listOfInspectionTypes =
            toStringList(permitNumberData?.inspectionTypeList)

        adapterInspectionType = context?.let {
            InspectionTypeAdapter(it)
        }

        if (!listOfInspectionTypes.isNullOrEmpty()) {
            // Set the inspection types to the adapter
            adapterInspectionType?.clearItems()
            adapterInspectionType?.setItems(listOfInspectionTypes)
            adapterInspectionType?.notifyDataSetChanged()
        }

        view?.findViewById<ListView>(R.id.listInspectionTypes)?.adapter = adapterInspectionType
    }


    /**
     * Only the inspection types are checked here; a date is not required by this method.
     */
    private fun validateSelection(): Boolean {

        // We only check a selection for the inspection type. The list can have one or more selections
        if (StringUtils.isEmptyList(adapterInspectionType?.getCheckedItems())) {
            Toast.makeText(
                context,
                R.string.sr_private_property_inspection_details_inspection_type_error_message,
                Toast.LENGTH_LONG
            ).show()
            return false
        }

        return true
    }


    /**
     * Stores the checked types on the request, which is what refreshInspectionTypes reads back
     * later. It then creates one item per checked type, all sharing the spinner's current date and
     * the reporter's name. For example, two checked types with date D give the items (D, type1)
     * and (D, type2). The list is wrapped and bound to the request through the helper.
     */
    private fun buildAndSaveRequest() {
        val contactInfo: ReporterInfo? = helper?.loadReporter(wrapper)

        var list = ArrayList<PrivatePropertyInspectionItem>()

        val inspectionItemSelection = adapterInspectionType?.getCheckedItems()
        wrapper?.serviceRequest?.setInspectionTypeListItems(inspectionItemSelection)

        // For every inspection item selected we create a PrivatePropertyInspectionItem
        inspectionItemSelection?.let {
            it.forEach { inspectionType ->
                run {
                    var item: PrivatePropertyInspectionItem = PrivatePropertyInspectionItem()
                    item.inspectionDate =
                        view?.findViewById<SpinnerTextView>(R.id.spinnerInspectionDate)?.selectedItem as String?
                    item.inspectionType = inspectionType
                    item.setContactFirstName(contactInfo?.firstName)
                    item.setContactLastName(contactInfo?.lastName)
                    // The type is the service request id as a string, taken from the wrapper's
                    // request type.
                    item.setType(wrapper?.serviceRequestType?.serviceRequestId?.asString)
                    item.setPermitType(wrapper?.serviceRequest?.permitNumberData?.permitType)
                    item.inspectionNo = ""
                    item.inspectionComment = ""
                    list.add(item)
                }
            }
        }

        // Create a wrapper class for the list of PrivatePropertyInspectionItem
        val itemList: PrivatePropertyInspectionList = PrivatePropertyInspectionList()
        itemList.privatePropertyInspectionItemList = list

        helper?.bindModel(wrapper, itemList)
    }

    /**
     * Takes the date only from the first stored item, since buildAndSaveRequest gives every item
     * the same date. The types come from the request's separate type list.
     */
    private fun restoreSelection() {

        // Restore the dates and selection from the privatePropertyInspectionItemList
        val privateInspectionList =
            wrapper?.serviceRequest?.privatePropertyInspectionItemList
        val inspectionItemList: List<PrivatePropertyInspectionItem?>? =
            privateInspectionList?.privatePropertyInspectionItemList

        if (inspectionItemList.isNullOrEmpty()) {
            return
        }

        val item: PrivatePropertyInspectionItem? = inspectionItemList[0]

        if (item != null) {
            val date = item.inspectionDate
            // Skipped when listOfDates is null, which is the case when the permit data had no
            // dates.
            this.listOfDates?.let { selectDate(date, it) }

            this.refreshInspectionTypes()
        }

    }

    /**
     * Returns the updated wrapper with RESULT_OK and finishes the activity, allowing a shared
     * element transition to play. Nothing happens once the fragment is detached.
     */
    private fun setResultAndFinish() {
        activity ?: return

        // Set the service request wrapper as the payload to be returned
        val resultIntent = ServiceRequests.putWrapper(Intent(), wrapper)

        activity?.let {
            it.setResult(Activity.RESULT_OK, resultIntent)
            ActivityCompat.finishAfterTransition(it)
        }

    }

    /**
     * The main button goes back and the sub button closes the drawer. Every click is reported as
     * handled.
     */
    override fun onNavigationClick(view: View, navigationMode: NavigationMode?): Boolean {
        when (view.id) {
            R.id.btnMainNavigation -> {
                // Navigate back
                activity?.onBackPressed()
            }

            R.id.btnSubNavigation -> {
                // Close option
                navigationHost.closeDrawer()
            }
        }

        return true
    }

    /**
     * Maps each entry to inspTypeDesc through toString(), so a null entry or null description
     * becomes the text "null".
     */
    private fun toStringList(listItems: List<InspectionTypeListItem?>?): List<String> {
        val listOfStrings = ArrayList<String>()

        listItems?.let {
            it.forEach { item ->
                run {
                    listOfStrings.add(item?.inspTypeDesc.toString())
                }
            }
        }

        // Return a read only list
        return listOfStrings.toList()
    }


}
