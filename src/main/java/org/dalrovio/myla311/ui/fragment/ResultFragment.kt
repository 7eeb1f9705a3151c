/*
 * Collects a 15-digit permit number across three five-character EditText fields and verifies it
 * through ServiceLookupRepository. The number can be typed, prefilled from the inspection request,
 * or read from a barcode scan in CameraActivity. Text watchers on the fields move focus forward
 * when one fills and back when one empties, while fillPermitFields and getPermitNumberInput split
 * and join the digits. After a successful lookup, the response is written into the request wrapper
 * and the location data, and both are returned to the calling activity as its result. The wrapper
 * and location data are set up in onViewCreated and must exist before prefill, verification or
 * finishing run; the typed digits survive recreation through the saved-state bundle.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.LA.MyLA311.R
import com.google.android.material.snackbar.Snackbar
import com.welmelio.android.support.app.NavigationDrawerFragment
import com.welmelio.android.support.widget.SnackbarHelper
import com.ralvitia.networklib.network.rx.single

import lib.support.ui.core.NavigationMode
import f.d.a.b.permission.PermissionHandler
import f.d.a.b.permission.PermissionHandlerFactory

import org.dalrovio.myla311.model.AddressInfo
import org.dalrovio.myla311.model.PermitNumberData
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.RequestData
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.servicerequest2.InspectionRequest
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.dialog.PrivatePropertyDialog
import org.dalrovio.myla311.remotedatasource.PermitScheduleDataSource
import org.dalrovio.myla311.repository.ServiceLookupRepository
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.ui.activity.CameraActivity
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity
import org.dalrovio.myla311.utils.KeyboardUtils
import org.dalrovio.myla311.utils.ResourceUtils
import org.dalrovio.myla311.utils.SimpleTextWatcher
import org.dalrovio.myla311.utils.ViewUtils

class ResultFragment : NavigationDrawerFragment(){

    companion object {
        /**
         * Total digit count of a permit number: the three input fields hold five digits each, so 3
         * × 5 = 15. Both extraction and validation compare against it.
         */
        private const val BARCODE_LENGTH = 15

        /**
         * Request code that ties the scanner activity's result back to onActivityResult.
         */
        private const val REQUEST_BARCODE_SCAN_RESULT = 6001
        /**
         * Saved-state key for the joined text of all three fields.
         */
        private const val WHOLE_BARCODE_DATA = "WHOLE_BARCODE_DATA"
    }

    /**
     * Created anew on each scan tap and kept here, so permission results arriving in
     * onRequestPermissionsResult reach the same handler and its callback.
     */
    private var permissionRequest: PermissionHandler<Fragment>? = null
    /**
     * Request wrapper read from arguments or saved state. Its service request is expected to be an
     * InspectionRequest, and the wrapper is sent back to the caller on success.
     */
    private var wrapper: RequestWrapper<ServiceRequest2>? = null
    /**
     * Location data returned alongside the wrapper; its location is replaced with the work site
     * from the lookup response.
     */
    private var locationWrapper: RequestData? = null
    private var helper: FormFieldPresenter<ServiceRequest2>? = null

    /**
     * Both scanner outcomes are handled only for REQUEST_BARCODE_SCAN_RESULT, and both read the
     * same "barcode_result" extra. On a cancel it carries an error code; on success it carries the
     * scanned text.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            Activity.RESULT_CANCELED -> {
                if (requestCode == REQUEST_BARCODE_SCAN_RESULT) {
                    val scanResult = data?.extras?.get("barcode_result") as String?

                    if (scanResult != null) {
                        // Each known failure code shows its own toast, except that camera
                        // initialization and use-case binding failures share one message. An
                        // unrecognized code shows nothing.
                        when (scanResult) {
                            "ISSUE_BARCODE_DETECTOR_FAILED" -> {
                                Toast.makeText(
                                    context,
                                    R.string.sr_private_property_inspection_permit_number_camera_issue_barcode_detector_issue,
                                    Toast.LENGTH_LONG
                                )
                                    .show()

                                return
                            }

                            "ISSUE_CAMERA_INITIALIZATION_FAILED" -> {
                                Toast.makeText(
                                    context,
                                    R.string.sr_private_property_inspection_permit_number_camera_issue_camera_initialization,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }

                            "ISSUE_BACK_CAMERA_NOT_AVAILABLE" -> {
                                Toast.makeText(
                                    context,
                                    R.string.sr_private_property_inspection_permit_number_camera_issue_no_back_camera,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }

                            "ISSUE_CAMERA_USE_CASE_BIND_FAILED" -> {
                                Toast.makeText(
                                    context,
                                    R.string.sr_private_property_inspection_permit_number_camera_issue_camera_initialization,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        }
                    }
                }
            }

            Activity.RESULT_OK -> {
                if (requestCode == REQUEST_BARCODE_SCAN_RESULT) {
                    val barcodeResult = data?.extras?.get("barcode_result") as String?
                    if (barcodeResult != null) {
                        // Scanned text is reduced to at most its first 15 digits before filling. A
                        // result with too few digits shows the invalid-permit dialog and then
                        // clears all three fields, because an empty string yields no groups.
                        fillPermitFields(extractBarcodeDigits(barcodeResult))
                    } else {
                        // A success result without the extra means no barcode was read.
                        Toast.makeText(
                            context,
                            R.string.sr_private_property_inspection_permit_number_camera_issue_barcode_not_detector,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwarded so the handler created in requestCameraPermission can run its granted or
        // denied callback; nothing happens if no scan was started.
        permissionRequest?.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stored as one joined string and split again by fillPermitFields in onActivityCreated.
        // For example, "12345", "67890" and "12345" become "123456789012345".
        val permitNumberInfo = getPermitNumberInput()
        outState.putString(WHOLE_BARCODE_DATA, permitNumberInfo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read first, since prefill, verification and finishing all go through the wrapper.
        wrapper = ServiceRequests.getWrapperFromBundle(arguments, savedInstanceState)
        helper = ServiceRequests.createHelper(wrapper)

        // A missing location entry is replaced with an empty RequestData, so applyResponseData and
        // finishWithResult have an object to write into and return.
        locationWrapper = wrapper?.getArgument<RequestData>("org.myla311.extras.LocationWrapper")
        if (locationWrapper == null) {
            locationWrapper = RequestData()
        }

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER)
        setToolbarTitleRes(R.string.sr_private_property_inspection_permit_number_title)

        val etBarcode1 = requireView().findViewById<EditText>(R.id.etBarcode1)
        // Moves focus to the second field once five characters are entered. If a sixth arrives,
        // this field is cut back to its first five and the last character starts the next field.
        // For example, typing "123456" leaves "12345" here and "6" in the second field, with the
        // cursor after it.
        etBarcode1?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                if (s?.length ?: 0 == 5) {
                    this@ResultFragment.view?.findViewById<EditText>(R.id.etBarcode2)?.requestFocus()
                } else if (s?.length ?: 0 > 5) {
                    // Setting the text here re-enters this watcher with length 5, which only
                    // requests focus on the second field again.
                    this@ResultFragment.view?.findViewById<EditText>(R.id.etBarcode1)?.setText(s?.take(5))
                    requireView().findViewById<EditText>(R.id.etBarcode2).setText(s?.last().toString())
                    this@ResultFragment.view?.findViewById<EditText>(R.id.etBarcode2)?.setSelection(1)
                    this@ResultFragment.view?.findViewById<EditText>(R.id.etBarcode2)?.requestFocus()
                }
            }
        })

        val etBarcode2 = requireView().findViewById<EditText>(R.id.etBarcode2)
        // Same forward behaviour as the first field, but into the third. An emptied field also
        // sends focus back to the first field with the cursor at its end, so backspacing continues
        // across fields.
        etBarcode2?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                when {
                    s.length == 5 -> {
                        this@ResultFragment.view?.findViewById<EditText>(R.id.etBarcode3)?.requestFocus()
                    }

                    s.length > 5 -> {
                        this@ResultFragment.view?.findViewById<EditText>(R.id.etBarcode2)?.setText(s.take(5))
                        requireView().findViewById<EditText>(R.id.etBarcode3).setText(s.last().toString())
                        this@ResultFragment.view?.findViewById<EditText>(R.id.etBarcode3)?.setSelection(1)
                        this@ResultFragment.view?.findViewById<EditText>(R.id.etBarcode3)?.requestFocus()
                    }

                    s.isEmpty() -> {
                        requireView().findViewById<EditText>(R.id.etBarcode1)
                            .let { it.setSelection(it.text.length) }

                        this@ResultFragment.view?.findViewById<EditText>(R.id.etBarcode1)?.requestFocus()
                    }
                }
            }
        })

        val etBarcode3 = requireView().findViewById<EditText>(R.id.etBarcode3)
        // The last field only moves focus backward, to the end of the second field, when it is
        // emptied; its Done action triggers verification instead.
        etBarcode3?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    requireView().findViewById<EditText>(R.id.etBarcode2)
                        .let { it.setSelection(it.text.length) }

                    this@ResultFragment.view?.findViewById<EditText>(R.id.etBarcode2)?.requestFocus()
                }
            }
        })

        // Only the third field's Done key verifies, as it is the last of the three.
        requireView().findViewById<EditText>(R.id.etBarcode3)?.setOnEditorActionListener(this::onPermitEditorAction)
        requireView().findViewById<ImageView>(R.id.ivScanBarcode)?.setOnClickListener(this::onScanButtonClick)
        requireView().findViewById<Button>(R.id.btnVerify)?.setOnClickListener(this::onVerifyButtonClick)

        setupVerificationText()

        // Prefill runs only on a fresh creation. After recreation, onActivityCreated refills the
        // fields from saved state instead, so the user's edits are not replaced by the stored
        // permit number.
        if (savedInstanceState == null) {
            prefillPermitNumber()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState == null) {
            return
        }

        // Restore barcode data after configuration change
        val permitNumberInfo = savedInstanceState.getString(WHOLE_BARCODE_DATA)
        // This runs after onViewCreated, so the text watchers are already attached while the
        // fields are refilled.
        if (permitNumberInfo?.isNotEmpty() == true) {
            fillPermitFields(permitNumberInfo)
        }
    }

    override fun onNavigationClick(
        view: View,
        navigationMode: NavigationMode
    ): Boolean {
        // Both navigation buttons consume the click, and any other view is also reported as
        // handled.
        return when (view.id) {
            R.id.btnMainNavigation -> {
                activity?.onBackPressed()
                true
            }

            R.id.btnSubNavigation -> {
                navigationHost.openDrawer()
                true
            }

            else -> true
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_permit_number, container, false)

    private fun onVerifyButtonClick(view: View) {
        verifyPermitNumber()
    }

    private fun onScanButtonClick(view: View) {
        requestCameraPermission()
    }

    /**
     * Returns true only for the Done action, so other IME actions keep their default handling.
     */
    private fun onPermitEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            verifyPermitNumber()
            return true
        }

        return false
    }

    /**
     * Fields are cleared first and then refilled, and setting text fires the watchers above.
     * Clearing the second and third fields pulls focus back toward the first; setting a
     * five-character group pushes it forward.
     */
    private fun fillPermitFields(digits: String?) {
        requireView().findViewById<EditText>(R.id.etBarcode1).setText("")
        requireView().findViewById<EditText>(R.id.etBarcode2).setText("")
        requireView().findViewById<EditText>(R.id.etBarcode3).setText("")

        // Digits are split into groups of five only when at least five are present. For example,
        // "123456789012345" gives three groups, while "1234" gives none, so every field is set to
        // null and stays empty through getOrNull.
        val groups = if (digits?.length ?: 0 >= 5) digits?.chunked(5) else null

        requireView().findViewById<EditText>(R.id.etBarcode1).setText(groups?.getOrNull(0))
        requireView().findViewById<EditText>(R.id.etBarcode2).setText(groups?.getOrNull(1))
        requireView().findViewById<EditText>(R.id.etBarcode3).setText(groups?.getOrNull(2))

        // Focus moves forward while full groups are set, so it is cleared from the later fields
        // afterwards.
        view?.findViewById<EditText>(R.id.etBarcode2)?.clearFocus()
        view?.findViewById<EditText>(R.id.etBarcode3)?.clearFocus()
    }

    /**
     * Keeps only digit characters and normalizes them to exactly 15. A longer run is truncated, so
     * 17 digits yield the first 15. A shorter run shows the invalid-permit dialog and returns an
     * empty string, which makes fillPermitFields leave all fields blank. Null input counts as zero
     * digits.
     */
    private fun extractBarcodeDigits(text: String?): String {
        val digits = text
            ?.filter(Char::isDigit) ?: ""

        if (digits.length < BARCODE_LENGTH) {
            showInvalidPermitMessage()
        } else if (digits.length > BARCODE_LENGTH) {
            return digits.take(BARCODE_LENGTH)
        } else if (digits.length == BARCODE_LENGTH) {
            return digits
        }

        return ""
    }

    private fun requestCameraPermission() {
        // The rationale text doubles as the denied-snackbar message, whose action opens the app
        // settings through the same handler.
        permissionRequest = PermissionHandlerFactory.create()
        permissionRequest?.setRationale(context?.getText(R.string.permission_rationale_camera_write_storage))
        permissionRequest?.setCallback(object : PermissionHandler.Callback {
            override fun onPermissionsGranted(permissions: Array<out String>) {
                launchCameraScanner()
            }

            override fun onPermissionsDenied(permissions: Array<out String>) {
                SnackbarHelper.makeFromResourceInFragment(
                    this@ResultFragment,
                    R.string.permission_rationale_camera_write_storage,
                    Snackbar.LENGTH_LONG
                ).setAction(R.string.permission_label_settings) {
                    permissionRequest?.openSettings(this@ResultFragment)
                }.show()
            }


        })

        // Only the camera permission is requested, and the scanner starts only from the granted
        // callback.
        permissionRequest?.requestPermissions(this, arrayOf("android.permission.CAMERA"))
    }

    private fun launchCameraScanner() {
        val intent = Intent(context, CameraActivity::class.java)
        // The scan comes back through onActivityResult under REQUEST_BARCODE_SCAN_RESULT.
        startActivityForResult(intent, REQUEST_BARCODE_SCAN_RESULT)
    }


    /**
     * Builds the verification text from three string resources, with only the second one
     * clickable. LinkMovementMethod lets the span receive taps.
     */
    private fun setupVerificationText() {
        requireView().findViewById<TextView>(R.id.tvVerificationText).movementMethod =
            LinkMovementMethod.getInstance()


        val span1 =
            getString(R.string.sr_private_property_inspection_permit_number_verification_text_1)
        val spannableStringBuilder = SpannableStringBuilder(span1)

        val span2 =
            getString(R.string.sr_private_property_inspection_permit_number_verification_text_2)
        spannableStringBuilder.append(span2)

        // A tap opens the auxiliary navigation drawer activity, passing a title and a web address
        // as arguments along with MenuRoutes.SERVICE_REQUEST_ERROR_IDENTIFIER as the navigation
        // item.
        val myClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val args = Bundle()
                args.putString("org.myla311.extras.TITLE", ResourceUtils.getString(R.string.sr_private_property_inspection_title))
                args.putString("org.myla311.extras.URL", "https://www.ladbsservices2.dalrovio.org/OnlineServices")

                val portal = activity
                val intent = portal?.let {
                    AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(it)
                        .withArguments(args)
                        .withNavigationItem(MenuRoutes.SERVICE_REQUEST_ERROR_IDENTIFIER)
                        .build()
                }
                startActivity(intent)
            }

            // Underlined white text marks the clickable part.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = ContextCompat.getColor(ResourceUtils.getContext(), android.R.color.white)
            }
        }

        // The span runs from the end of the first string to the builder's current end, before the
        // third string is appended, so it covers only the second string. EXCLUSIVE_EXCLUSIVE keeps
        // the later append outside it.
        spannableStringBuilder.setSpan(
            myClickableSpan, span1.length, spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val span3 =
            getString(R.string.sr_private_property_inspection_permit_number_verification_text_3)
        spannableStringBuilder.append(span3)

        view?.findViewById<TextView>(R.id.tvVerificationText)
            .let { it?.text = spannableStringBuilder }

        ViewUtils.setSpokenText(view?.findViewById<TextView>(R.id.tvVerificationText), true)
    }

    /**
     * The stored permit number has its dashes removed and then goes through the same digit
     * extraction as a scan. For example, "12345-67890-12345" fills "12345", "67890" and "12345".
     * Nothing is filled when the request has no permit data.
     */
    private fun prefillPermitNumber() {
        val inspectionRequest = wrapper?.serviceRequest as InspectionRequest
        val permitNumber = inspectionRequest.permitNumberData

        permitNumber?.apply {
            val permitNumberStr = permitNumber?.permitNumber?.replace("-", "")
            val extractedInfo = extractBarcodeDigits(permitNumberStr)
            fillPermitFields(extractedInfo)

        }
    }

    /**
     * The keyboard is hidden first, and input that does not join to 15 characters stops here with
     * a message.
     */
    private fun verifyPermitNumber() {
        KeyboardUtils.hideKeyboard(view?.findViewById<EditText>(R.id.etBarcode3))

        if (!validatePermitInput()) {
            return
        }

        val repository = ServiceLookupRepository(PermitScheduleDataSource())

        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage(getString(R.string.sr_private_property_inspection_permit_number_verifying_permit_number_loading_message))
        progressDialog.setCancelable(false)

        // Callbacks check isAdded so the dialog and UI are touched only while the fragment is
        // attached. The progress dialog is shown before the lookup starts and dismissed on either
        // outcome.
        single(
            FragmentResultSupplier(repository, this@ResultFragment),
            beforeStart = {
                if (isAdded) {
                    progressDialog.show()
                }
            },
            onSuccess = {
                if (isAdded) {
                    progressDialog.dismiss()

                    val permitData = it.permitNumberData
                    // A retCode of -1 marks an unknown permit. Any other response, including one
                    // without permit data, is applied and finishes the screen.
                    if (permitData?.retCode != null && permitData.retCode == -1) {
                        showInvalidPermitMessage()
                    } else {
                        applyResponseData(it.permitNumberData)
                        finishWithResult()
                    }
                }
            },
            onError = {
                if (isAdded) {
                    progressDialog.dismiss()
                    showValidationFailedDialog()
                }
            }
        )
    }

    /**
     * Joins the raw text of the three fields in order, with no digit filtering; this requires the
     * view to exist.
     */
    internal fun getPermitNumberInput(): String {
        return StringBuilder()
            .append(requireView().findViewById<EditText>(R.id.etBarcode1).text)
            .append(requireView().findViewById<EditText>(R.id.etBarcode2).text)
            .append(requireView().findViewById<EditText>(R.id.etBarcode3).text)
            .toString()
    }

    /**
     * Writes the response into the inspection request and turns its work site into the location's
     * address name. A null response clears the permit data and leaves the address name null.
     */
    private fun applyResponseData(content: PermitNumberData?) {
        (wrapper?.serviceRequest as? InspectionRequest)?.permitNumberData = content

        val addressInfo = AddressInfo().apply {
            addressName = content?.workSite
        }

        locationWrapper?.location = addressInfo
    }


    /**
     * Returns the location data and the updated wrapper to the calling activity, then finishes it
     * with RESULT_OK. Does nothing when the fragment has no activity.
     */
    private fun finishWithResult() {
        val activity = activity ?: return
        val data = Intent().apply {
            putExtra("org.myla311.extras.LocationWrapper", locationWrapper)
            ServiceRequests.putWrapper(this, wrapper)
        }

        activity.setResult(Activity.RESULT_OK, data)
        ActivityCompat.finishAfterTransition(activity)
    }

    /**
     * Shown when the lookup itself fails; the dialog offers a way back to the home screen.
     */
    private fun showValidationFailedDialog() {
        val portal = this.context
        val message =
            portal?.getText(R.string.sr_private_property_inspection_permit_number_validation_failed_dialog_message)
        val privatePropertyDialog = PrivatePropertyDialog(message)
        privatePropertyDialog.setOnHomeListener {
            // Go to home screen
            navigateToHome()
        }
        privatePropertyDialog.show(portal)
    }

    private fun navigateToHome() {
        // The home route is opened inside the main navigation drawer activity.
        auxNavigationHost.navigateToActivity(
            MainNavigationDrawerActivity::class.java, MenuRoutes.HOME
        )
    }

    private fun showInvalidPermitMessage() {
        MessageDialog2(
            -1,
            R.string.sr_private_property_inspection_permit_number_validation_message
        ).show(context)
    }

    /**
     * Checks only the joined length against BARCODE_LENGTH. On failure, focus returns to the first
     * field before the message is shown.
     */
    private fun validatePermitInput(): Boolean {
        val permitNumber = getPermitNumberInput()
        if (permitNumber.length == BARCODE_LENGTH)
            return true

        view?.findViewById<EditText>(R.id.etBarcode1)?.requestFocus()
        showInvalidPermitMessage()
        return false
    }
}
