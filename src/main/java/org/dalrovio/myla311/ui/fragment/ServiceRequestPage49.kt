/*
 * Lets a signed-in user pick one of their LadwpAccount records and one of its service addresses,
 * checks that address with a GIS lookup, and hands the result back to the calling activity. Once
 * the view exists, the accounts are fetched, sorted and put in the spinner, and the spinner is
 * then preselected from the request's saved location or restored from saved state. Picking an
 * account fills the address list, and Done validates the picks and sends the lookup. A multi-match
 * shows a chooser or resubmits the single candidate, while an exact match is checked by the helper
 * and returned with setResult. The wrapper, helper, address adapter and view fields are shared
 * across all of these steps, so views must be bound before the account request finishes.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import com.LA.MyLA311.R
import com.google.gson.Gson
import com.welmelio.android.support.app.NavigationIcon
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.single
import java.util.concurrent.atomic.AtomicReference
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.adapter.LadwpAddressAdapter
import org.dalrovio.myla311.remotedatasource.AccountDetailsApi
import org.dalrovio.myla311.remotedatasource.GisDataSource
import org.dalrovio.myla311.dialog.LocationListDialog
import org.dalrovio.myla311.dialog.MessageDialog
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.repository.RequestRepository
import org.dalrovio.myla311.repository.ServiceStatusRepository
import org.dalrovio.myla311.ui.gis.LadwpAccountResponse
import org.dalrovio.myla311.ui.gis.AddressValidationData
import org.dalrovio.myla311.model3.LadwpAccount as LadwpAccountInfo
import org.dalrovio.myla311.model.AddressGeocode
import org.dalrovio.myla311.model.AddressRequest
import org.dalrovio.myla311.model.LadwpAccount
import org.dalrovio.myla311.model.LaAddress
import org.dalrovio.myla311.model.AddressInfo
import org.dalrovio.myla311.model.LocationHolder
import org.dalrovio.myla311.model.MatchStatus
import org.dalrovio.myla311.model.RequestStatus
import org.dalrovio.myla311.model.ServiceRequestType
import org.dalrovio.myla311.model2.UserProfile
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper
import org.dalrovio.myla311.request.LadwpUserNameRequest
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.RequestData
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.complaints.AddressCollection
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.KeyboardUtils
import org.dalrovio.myla311.utils.ListUtils
import org.dalrovio.myla311.utils.ViewUtils
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.widget.EditText
import org.dalrovio.myla311.widget.LinearListView
import org.dalrovio.myla311.widget.SpinnerTextView
import lib.support.ui.core.NavigationMode
import f.d.a.b.util.SessionManager

/**
 * 选择 LADWP 账户及其服务地址的页面
 */
class ServiceRequestPage49 : LocationSettingsFragment()

{
	override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
      val view = inflater.inflate(R.layout.fragment_ladwp_account_details, parent, false)
      return view
   }

	override fun onResume() {
      super.onResume()
      val activity = activity
      if (activity != null) {
        val utils = AnalyticsUtils

        // Logs the screen name formatted with the current service request's name; nothing is
        // logged while the fragment has no activity.
        utils.printLog(getString(R.string.fragment_ladwp_account_details,
			wrapper?.serviceRequestType?.serviceRequestName)
		, activity)
      }
   }

	/**
	 * Built from the wrapper in onViewCreated; it applies the page config and later measures a
	 * built location in validateLocation.
	 */
	private var helper:FormFieldPresenter<ServiceRequest2>? = null

	private var editUnitNumber: EditText? = null

	private var spinnerAccountNumbers: SpinnerTextView? = null

	private var layoutAccountAddress:View? = null

	private var listAccountAddress:LinearListView? = null

	/**
	 * Holds both the address list and the one selected address, which validation, state saving and
	 * buildLocationWrapper all read.
	 */
	private var adapterAddresses:LadwpAddressAdapter? = null

	/**
	 * The service request being edited. It comes from arguments or saved state, is replaced when
	 * the manual location picker returns, and is passed back in every result intent.
	 */
	private var wrapper:RequestWrapper<ServiceRequest2>? = null

	override fun onSaveInstanceState(outState: Bundle) {
      super.onSaveInstanceState(outState)
      val view = view
      val spinner = view?.findViewById<View>(R.id.SpinnerLadwpAccount) as SpinnerTextView?
      if (spinner != null) {
         // A position of -1 means nothing is selected, and restoreState treats that value as
         // "nothing to restore".
         val selectedItemPosition = spinner.selectedItemPosition
         outState.putInt("SPINNER_LADWP_ACCOUNT", selectedItemPosition)
      }
      // The selected address is saved as a Serializable, so LaAddress has to stay serializable
      // for the restore to work.
      outState.putSerializable("SELECTED_LADWP_ADDRESS", adapterAddresses?.getSelectedAddress())
      // Stays null when the field is missing or empty, so restoreState's blank check skips it.
      var unitNumber: String? = null
      if (editUnitNumber != null) {
         val text = editUnitNumber!!.getText()
         if (text != null) {
            unitNumber = text.toString()
         }
      }

		outState.putString("EDITTEXT_UNIT_NUMBER", unitNumber)
   }


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Saved state wins over arguments if both are present, so a recreated page keeps any
		// wrapper it replaced.
		wrapper = ServiceRequests.getWrapperFromBundle(this.arguments, savedInstanceState)
		helper = ServiceRequests.createHelper(wrapper)

		bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
		setNavigationIcon(NavigationIcon.NAVIGATION_BACK)
		helper?.applyConfig(wrapper, this)
		this.getNavigationHost().unlockDrawer()

		val txtAdditionalAccount = view.findViewById<View>(R.id.txtAdditionalAccount) as TextView
		// Needed so links inside the text respond to taps.
		txtAdditionalAccount.setMovementMethod(LinkMovementMethod.getInstance())

		editUnitNumber = view.findViewById<View>(R.id.editUnitNumber) as EditText

		spinnerAccountNumbers = view.findViewById<View>(R.id.SpinnerLadwpAccount) as SpinnerTextView
		spinnerAccountNumbers?.setOnItemClickListener { adapter, position ->
						adapterAddresses?.setSelectedAddress(null)
						val account = adapter.getItem(position) as LadwpAccount
						populateAccount(account, false)
					}

		layoutAccountAddress = view.findViewById(R.id.layoutAccountAddress)
		listAccountAddress = view.findViewById<View>(R.id.listAccountAddress) as LinearListView
		listAccountAddress?.setOnItemClickListener { parent, _, position, _ ->
						val laAddress = parent.adapter.getItem(position) as LaAddress
						selectAddress(laAddress)
					}

		// The adapter is created here but attached to the list only by populateAccount, so the
		// list stays empty until an account is chosen.
		adapterAddresses = LadwpAddressAdapter(this.getContext())

		val btnDone = view.findViewById<View>(R.id.btnDone) as Button
		btnDone.setOnClickListener {
						KeyboardUtils.hideKeyboard(btnDone)
						submitIfValid()
					}

		val btnAddLocation = view.findViewById<View>(R.id.btnAddLocation) as Button
		btnAddLocation.setOnClickListener {
						launchLocationPicker()
					}
		// Called last because the success path reads the spinner, adapter and unit field bound
		// above.
		requestAccountDetails(savedInstanceState)
	}

	/**
	 * Opens the manual location screen with the current wrapper as arguments. Its result is
	 * handled in onActivityResult under REQUEST_CODE_MANUAL_LOCATION.
	 */
	private fun launchLocationPicker() {
		val context = getContext()
		val wrapper = wrapper
		val intent = if (context == null) null else AuxNavigationDrawerActivity.IntentBuilder()
				.withContext(context)
				.withNavigationItem(MenuRoutes.SERVICE_REQUEST_LOCATION)
				.withArguments(ServiceRequests.putWrapper(Bundle(), wrapper))
				.build()
		this.startActivityForResult(intent, REQUEST_CODE_MANUAL_LOCATION)
	}

	internal fun requestAccountDetails(savedInstanceState:Bundle?) {
		// The user name for the account lookup comes from the current session's stored
		// UserProfile.
		val session = SessionManager.getCurrentSession()
		val userProfile = session.getProperty("EXTRA_USER_INFO") as UserProfile
		val detailsRequest = LadwpUserNameRequest()
		detailsRequest.setLadwpUserName(userProfile.getUserName())
		val dataSource = AccountDetailsApi()
		val repository = ServiceStatusRepository(dataSource)
		val clientThunk = ClientProviderThunk(repository, detailsRequest)
		// The progress dialog reference is shared with the LoadingDialog callback. Both result
		// lambdas dismiss whatever dialog it holds.
		val progressDialog = AtomicReference<ProgressDialog?>()
		val dialogCallback = LoadingDialog(progressDialog, this)
		single(clientThunk,
				dialogCallback,
				{ response: LadwpAccountResponse ->
					if (isAdded) {
						progressDialog.get()?.dismiss()
						setupAccounts(response, savedInstanceState)
					}
				},
				{ error: ApiError ->
					if (isAdded) {
						progressDialog.get()?.dismiss()
						Gson().fromJson(error.response, LadwpAccountResponse::class.java)
						// Error code 8001 picks the "no data" message; any other code shows the
						// generic "unable to load" message.
						val message = if (error.status.errorCode == 8001)
							R.string.sr_location_container_error_ladwp_details_no_data
						else
							R.string.sr_location_container_error_unable_to_load_account_details
						val dialog = MessageDialog(R.string.sr_location_container_error_account_not_found_dialog_title, message)
						dialog.setPositiveText(R.string.common_retry)
						dialog.setNegativeText(R.string.common_ok)
						// Retry goes through LoadCallback, which is handed the same
						// savedInstanceState as the first attempt.
						dialog.setOnClickListener(LoadCallback(this, savedInstanceState))
						dialog.show(this.getContext())
					}
				}
		)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (resultCode == Activity.RESULT_OK) {
			when (requestCode) {
				REQUEST_CODE_MANUAL_LOCATION -> {
					// A result without a wrapper ends handling here, and the page stays open.
					val manualWrapper = ServiceRequests.getWrapperFromIntent<ServiceRequest2>(data) ?: return
					this.wrapper = manualWrapper
					val locationWrapper = data?.getSerializableExtra("org.myla311.extras.LocationWrapper") as RequestData?
					val unitNumber = data?.getStringExtra("org.myla311.extras.UnitNumber")

					// A manually picked location skips the account flow. Its location data and
					// unit number are forwarded straight to the caller, and the activity is
					// finished.
					val activity = getActivity() ?: return
					val result = Intent()
					result.putExtra("org.myla311.extras.LocationWrapper", locationWrapper)
					result.putExtra("org.myla311.extras.UnitNumber", unitNumber)
					ServiceRequests.putWrapper(result, manualWrapper)
					activity.setResult(-1, result)
					ActivityCompat.finishAfterTransition(activity)
				}
			}

		}

	}

	private fun submitIfValid() {
		if (validateSelection()) {
			submitNewRequest()
		}

	}

	/**
	 * The account check runs before the address check, so only one toast shows at a time. If the
	 * spinner is not found, its null position is not -1, so only the address check applies.
	 */
	private fun validateSelection():Boolean {
		val spinner = this.getView()?.findViewById<View>(R.id.SpinnerLadwpAccount) as SpinnerTextView?
		if (spinner?.getSelectedItemPosition() == -1) {
			val error = this.getString(R.string.sr_location_container_error_select_account_number)
			Toast.makeText(this.getActivity(), error, 0).show()
			return false
		} else if (adapterAddresses?.getSelectedAddress() == null) {
			val error = this.getString(R.string.sr_location_container_error_select_address)
			Toast.makeText(this.getActivity(), error, 0).show()
			return false
		} else {
			return true
		}

	}

	/**
	 * The first lookup pass sends the chosen account address with status NEW and empty
	 * coordinates. The server's match status then decides the next step in handleLookupSuccess.
	 */
	private fun submitNewRequest() {
		if (!NetworkUtils.isConnected(this.getActivity())) {
			val dialog = MessageDialog2(-1, R.string.error_no_internet_connection)
			dialog.show(this.getActivity())
		} else {
			val selectedAddress = adapterAddresses?.getSelectedAddress()
			val addressGeocode = AddressGeocode().apply {
				setAddress(selectedAddress?.address)
				setStatus(RequestStatus.NEW)
				setCoordinates("")
			}

			val request = AddressRequest().apply {
				addressRequest = addressGeocode
			}

			submitServiceRequest(request)
		}

	}

	/**
	 * Both lookup passes share this method: NEW from submitNewRequest and MATCHED from
	 * submitMatchedLocation. Each pass wraps the address with the request type's id and
	 * department.
	 */
	private fun submitServiceRequest(addressRequest:AddressRequest) {

		val serviceRequestType = wrapper?.serviceRequestType
		val requestType = ServiceRequestType().apply {
			setSrType(serviceRequestType?.serviceRequestId?.getAsString())
			setDepartment(serviceRequestType?.department?.getAsString())
		}

		val detailsRequest = AddressAndDetailRequest().apply {
			setAddressRequestData(addressRequest)
			setRequestSpecificDetail(requestType)
		}

		val requestRepository = RequestRepository(GisDataSource())
		val serviceProviderThunk = ServiceProviderThunk(requestRepository, detailsRequest)
		val progressDialog = AtomicReference<ProgressDialog?>()
		val dialogCallback = ValidatingAddressDialog(progressDialog, this)

		single(serviceProviderThunk,
				dialogCallback,
				{ response: ResponseBodyWrapper ->
					if (isAdded) {
                      progressDialog.get()?.dismiss()

                      // A success whose body has no response does nothing beyond closing the
                      // progress dialog.
                      val result = response.response
                      if (result != null) {
                         handleLookupSuccess(result)
                      }

					}

				},

				{ error: ApiError ->

						if (isAdded) {
							progressDialog.get()?.dismiss()

							// The error body is parsed as a ResponseBodyWrapper. If there is no
							// parsable body, a generic GIS error dialog shows the HTTP status
							// code.
							val messageWrapper: ResponseBodyWrapper? = Gson().fromJson(error.response, ResponseBodyWrapper::class.java)

							if (messageWrapper != null) {
								showLookupError(messageWrapper, error)
							} else {
								ErrorDialogBuilder(this.getActivity())
										.setErrorCode(error.status.statusCode)
										.setDefaults(-1, R.string.gis_error_general)
										.show()
							}
						}
               }
      )
   }

	/**
	 * With exactly one candidate there is no chooser: it is resubmitted as MATCHED at once, and a
	 * null location there is dropped silently. Zero or several candidates open the chooser dialog.
	 */
	private fun onMultipleMatches( locations:List<LocationHolder>) {
		if (locations.size == 1) {
			val location = locations[0].location
			if (location != null) {
				submitMatchedLocation(location)
			}
		} else {
			showLocationChoices(locations)
		}

	}

	private fun showLocationChoices( locations: List<LocationHolder>) {
		// Candidates without a location are left out of the chooser.
		val locList = ArrayList<AddressInfo>()
		for (o in locations) {
			val loc = o.location
			if (loc != null) {
				locList.add(loc)
			}
		}

		val dialog = LocationListDialog()
		dialog.setLocations(locList)
		dialog.setOnLocationSelectedListener { location ->
						submitMatchedLocation(location)
					}
		dialog.show(this.getActivity())
	}

	/**
	 * Only the first location is used; it is combined with the chosen account and address, then
	 * checked by validateLocation before it is returned.
	 */
	private fun onExactMatch( locations:List<LocationHolder>, addressAndDetailResponse: AddressValidationData) {
		val locationWrapper = buildLocationWrapper(locations.get(0).location, addressAndDetailResponse)
		if (validateLocation(locationWrapper)) {
			returnLocationResult(locationWrapper)
		}
	}

	private fun returnLocationResult(locationWrapper: RequestData) {
		val activity = getActivity() ?: return
		val result = Intent()
		result.putExtra("org.myla311.extras.LocationWrapper", locationWrapper)
		// Whitespace and control characters, meaning anything at or below a space, are trimmed
		// from both ends of the unit number.
		val unitNumber = editUnitNumber?.getText()?.toString()?.trim { it <= ' ' }
		result.putExtra("org.myla311.extras.UnitNumber", unitNumber)
		ServiceRequests.putWrapper(result, wrapper)
		// -1 is Activity.RESULT_OK, which the caller reads as a completed selection.
		activity.setResult(-1, result)
		ActivityCompat.finishAfterTransition(activity)
	}

	private fun handleLookupSuccess(response: AddressValidationData) {
		val locations = response.locations
		val status = response.addressValidationStatus
		// Statuses other than MULTI_MATCH and EXACT_MATCH lead to no action after a successful
		// response.
		if (status == MatchStatus.MULTI_MATCH) {
			onMultipleMatches(locations)
		} else if (status == MatchStatus.EXACT_MATCH) {
		  onExactMatch(locations, response)
		}
	}

	private fun validateLocation(wrapper: RequestData): Boolean {
		// Only code 311 from helper.measure counts as valid. Any other non-null code shows an
		// error dialog with that code, and a null code, with no helper, returns false without a
		// dialog.
		val errorCode = helper?.measure(this.wrapper, wrapper)

		if (errorCode == 311) {
			return true
		} else if (errorCode != null) {
			ErrorDialogBuilder(this.getContext())
					.setDefaults(-1, R.string.gis_error_general)
					.setErrorCode(errorCode)
					.show()
		}
		return false
	}

	/**
	 * 如果地址不匹配，则显示错误之一。
	 *
	 * @param errorData 生成错误的响应。
	 */
	private fun showLookupError(errorData: ResponseBodyWrapper, responseBodyWrapper: ApiError) {
		// Default message is address-not-found. With status ERROR, it changes to the
		// request-building message unless the HTTP status code is 8007, so a code of 8007 keeps
		// address-not-found.
		var message = R.string.gis_error_address_not_found
		val errorStatus = errorData.response?.addressValidationStatus
		val status = responseBodyWrapper.status.statusCode
		if (errorStatus == MatchStatus.ERROR) {
			if (status != 8007) {
				message = R.string.gis_error_request_building
			}
		} else if (errorStatus == MatchStatus.ERROR) {
			if (errorData.response?.addressValidationStatus != MatchStatus.NO_MATCH) {
				message = R.string.gis_error_general
			}
		} else {
			// Any validation status other than ERROR, including null, ends on the general GIS
			// message.
			message = R.string.gis_error_general
		}

		ErrorDialogBuilder(this.getActivity())
				.setErrorCode(status)
				.setDefaults(-1, message)
				.show()
	}

	private fun restoreState( savedInstanceState:Bundle) {
		// Reads the keys written in onSaveInstanceState. A spinner position of -1 means no account
		// was chosen, so nothing else is restored.
		val spinnerPosition = savedInstanceState.getInt("SPINNER_LADWP_ACCOUNT")

		if (spinnerPosition == -1) {
			return
		}
		val view = this.getView()
		val id = R.id.SpinnerLadwpAccount
		val spinner = view?.findViewById<View>(id) as SpinnerTextView?
		spinner?.setSelectedItemPosition(spinnerPosition)
		val view2 = this.getView()
		val spinner2 = view2?.findViewById<View>(id) as SpinnerTextView?
		val selectedAccount = spinner2?.getSelectedItem() as LadwpAccount
		// populateAccount clears the unit field and the list state. That is why the saved address
		// and unit number are applied only after this call.
		populateAccount(selectedAccount, false)
		val savedAddress = savedInstanceState.getSerializable("SELECTED_LADWP_ADDRESS") as LaAddress?
		if (savedAddress != null) {
			adapterAddresses?.setSelectedAddress(savedAddress)
			adapterAddresses?.notifyDataSetChanged()
			editUnitNumber?.setVisibility(View.VISIBLE)
		}

		val unitNumber = savedInstanceState.getString("EDITTEXT_UNIT_NUMBER")
		if (!StringUtils.isBlank(unitNumber)) {
			editUnitNumber?.setText(unitNumber)
		}

	}

	private fun setupAccounts( accountDetailsResponse: LadwpAccountResponse, savedInstanceState:Bundle?) {
		val details = accountDetailsResponse.ladwpAccountDetails
		val accounts = details?.ladwpAccounts
		// Sorts in descending order of ladwpAccountNo, so an account numbered 200 comes before one
		// numbered 100. Saved spinner positions refer to this sorted order.
		accounts?.sortWith(object : Comparator<LadwpAccount> {
					override fun compare( lhs:LadwpAccount, rhs:LadwpAccount):Int {
						return rhs.ladwpAccountNo.compareTo(lhs.ladwpAccountNo)
					}
				})
		val context = this.getContext()
		if (context != null && accounts != null) {
			// The adapter is set only when both the context and the account list exist; otherwise
			// the spinner stays empty.
			val spinnerAdapter = DialogOptionsAdapter(accounts, context)

			val view = this.getView()
			val id = R.id.SpinnerLadwpAccount
			val spinner = view?.findViewById<View>(id) as SpinnerTextView?
			spinner?.setAdapter(spinnerAdapter)
		}

		// A fresh page preselects from the request's earlier location data, while a recreated page
		// restores its saved selections.
		if (savedInstanceState == null) {
			selectDefaultAccount()
		} else {
			restoreState(savedInstanceState)
		}

	}

	private fun selectDefaultAccount() {
		// A RequestData argument holds an earlier choice for this request. Without one, the page
		// starts with no account selected.
		val requestData = wrapper?.getArgument("org.myla311.extras.LocationWrapper") as RequestData?
		if (requestData != null) {
			val accountInfo = requestData.ladwpAccountInfo
			var account:LadwpAccount? = null

			val view = this.getView()
			val spinner = view?.findViewById<View>(R.id.SpinnerLadwpAccount) as SpinnerTextView?
			if (spinner != null) {
				// Selects the spinner item whose ladwpAccountNo equals the saved one, and returns
				// that item, or null if none matches.
				account = spinner.selectMatchingItem(accountInfo.ladwpAccountNo) { item: LadwpAccount, target: String? ->
								item.ladwpAccountNo == target
							}
			}
			if (account != null) {
				// true lets populateAccount also preselect the saved address.
				populateAccount(account, true)
			}
		}
	}

	private fun populateAccount(account: LadwpAccount, autoSelect:Boolean?) {
		val addresses = account.ladwpAddresses
		// An account without addresses only shows a dialog. The list, the visible layout and the
		// selection are left as they were.
		if (StringUtils.isEmptyList(addresses)) {
			MessageDialog2(-1, R.string.sr_location_container_error_ladwp_details_no_address_found).show(this.getContext())
		} else {
			editUnitNumber?.getText()?.clear()
			// The unit field is hidden until an address is chosen, by autoSelectAddress or
			// selectAddress.
			editUnitNumber?.setVisibility(View.GONE)
			adapterAddresses?.setAddresses(addresses)
			if (autoSelect == true) {
				val currentAddresses = adapterAddresses?.getAddresses()
				if (currentAddresses != null) {
					autoSelectAddress(currentAddresses)
				}
			}

			// Attached after setAddresses, so the list shows the new account's addresses.
			listAccountAddress?.setAdapter(adapterAddresses)
			layoutAccountAddress?.setVisibility(View.VISIBLE)
		}
	}

	private fun autoSelectAddress( addresses: List<LaAddress>) {
		val locationData = wrapper?.getArgument("org.myla311.extras.LocationWrapper") as RequestData?

		if (locationData == null) {
			return
		} else {
			val locationAddress = locationData.ladwpAccountInfo.ladwpAddress
			// The addresses are compared with ==, so the match depends on how LaAddress defines
			// equality.
			val matchingAddress = ListUtils.findFirst(addresses, locationAddress) { a1: LaAddress, a2: LaAddress ->
							a1 == a2
						}
			if (matchingAddress != null) {
				adapterAddresses?.setSelectedAddress(matchingAddress)
				adapterAddresses?.notifyDataSetChanged()
				editUnitNumber?.setVisibility(View.VISIBLE)
				// The unit number is restored from the saved location data only when its address
				// is found in the new list.
				editUnitNumber?.setText(locationData.unitNumber)
			}

		}
	}

	/**
	 * Marks the tapped address as selected; the list is refreshed so the selection is shown, and
	 * the unit field appears.
	 */
	private fun selectAddress( info:LaAddress) {
		adapterAddresses?.setSelectedAddress(info)
		adapterAddresses?.notifyDataSetChanged()
		val editUnitNumber = editUnitNumber
		editUnitNumber?.setVisibility(View.VISIBLE)
	}

	/**
	 * Second lookup pass: the chooser's candidate is sent with status MATCHED and its x and y
	 * coordinates joined by ViewUtils.coordinateComma.
	 */
	private fun submitMatchedLocation(info: AddressInfo) {
		val coordinate = info.coordinate
		val coordinates = ViewUtils.coordinateComma(coordinate?.x, coordinate?.y)

		val geocode = AddressGeocode().apply {
			setCoordinates(coordinates)
			setAddress(info.addressName)
			setStatus(RequestStatus.MATCHED)
		}

		val addressRequest = AddressRequest().apply {
			this.addressRequest = geocode
		}

		submitServiceRequest(addressRequest)
	}

	private fun buildLocationWrapper( location:AddressInfo?, addressAndDetailResponse: AddressValidationData ):RequestData {
		val requestData = RequestData()
		requestData.setLocation(location)
		val view = this.getView()
		val spinner = view?.findViewById<View>(R.id.SpinnerLadwpAccount) as SpinnerTextView?
		val account = spinner?.getSelectedItem() as LadwpAccount
		val address = adapterAddresses?.getSelectedAddress()

		// Pairs the selected spinner account's number with the selected address from the adapter.
		val accountInfo = LadwpAccountInfo(account.ladwpAccountNo, address)

		requestData.setLadwpAccountInfo(accountInfo)
		requestData.setAddressValidationResponseData(addressAndDetailResponse.addressValidationResponseData)

		requestData.setSncData(addressAndDetailResponse.sncData)
		val franchiseData = addressAndDetailResponse.serviceRequestSpecificData
		// When the response has no request-specific data, an empty AddressCollection is stored
		// instead.
		requestData.setGisLayerList(if (franchiseData != null) franchiseData.gisLayerList else AddressCollection())

		return requestData
	}

	override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
		// Only the main navigation button triggers back; every click is reported as handled by
		// returning true.
		if (v.id == R.id.btnMainNavigation) {
			val activity: ComponentActivity? = this.getActivity()
			if (activity != null) {
				activity.onBackPressed()
			}
		}

		return true
	}

	companion object {
		/**
		 * Request code that onActivityResult matches to the manual location picker started in
		 * launchLocationPicker.
		 */
		private const val REQUEST_CODE_MANUAL_LOCATION = 3001
	}

}
