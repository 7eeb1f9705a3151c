/*
 * Runs a duplicate search for a service request being filed and post-processes the result.
 * duplicateSearch posts the wrapper through DuplicateSearchParser, which attaches an ApiError
 * whenever the status code is not 311. On a 311 response the duplicate list is pruned in place by
 * filterInvalid. If nothing remains, the response gets an 8001 error; otherwise the created dates
 * are reformatted. The first surviving duplicate is then passed to sendFirst, and its photo list
 * is sorted by date through the companion helpers. The list lives inside the response object, so
 * callers see the filtered, reformatted data.
 */
package org.dalrovio.myla311.remotedatasource

import com.LA.MyLA311.R
import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Parser
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import com.ralvitia.networklib.remoteupdate.Message
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import kotlin.reflect.KClass
import org.dalrovio.myla311.config3.BaseUrlSettings
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.DuplicateSearchRequestWrapper
import org.dalrovio.myla311.request.DuplicateSearchResultWrapper
import org.dalrovio.myla311.servicerequest.ServiceRequestType
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.complaints.SrPhotoDetail
import org.dalrovio.myla311.complaints.SrPhotoIdList
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.utils.DateFormatter
import org.dalrovio.myla311.utils.ResourceUtils
import org.dalrovio.myla311.utils.StringUtils

class DuplicateSearchRemoteDataSource
{
	// Builds a helper for the first element's service request type and attaches that element to
	// it; it throws IndexOutOfBoundsException on an empty list, so it is only called after
	// duplicateSearch has returned early for that case.
	private fun sendFirst(returnedList: MutableList<ServiceRequest2>)
	{
        val dup = returnedList[0]
        val helper = ServiceRequests.createHelper<ServiceRequest2, FormFieldPresenter<ServiceRequest2>>(dup.serviceRequestType)
        helper.onAttached(dup)

	}

	//this is a filter for duplicate searches. A given request may produce many or no duplicate
	//requests. We consider a duplicate valid if it
	//1. Is enabled
	//2. returns true for isRequiredFor
	@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
	private fun filterInvalid(returnedList: ArrayList<ServiceRequest2>)
	{
		if (StringUtils.isEmptyList(returnedList))
		{
			return
		}

		val helperMap = HashMap<ServiceRequestType, FormFieldPresenter<ServiceRequest2>?>()

		// Walks from the end so that removeAt(i) only shifts elements already visited. Helpers are
		// cached per type: for [A(type1), B(type2), C(type1)], the type1 helper created at index 2
		// is reused at index 0.
		for (i in returnedList.size - 1 downTo 0)
		{
            val dup = returnedList[i]
            val sr = dup.serviceRequestType
            var helper: FormFieldPresenter<ServiceRequest2>? = helperMap[sr]
			if (helper == null)
			{
				helper = ServiceRequests.createHelper(sr)
				helperMap[sr] = helper
			}

			// A type with no helper or a disabled helper drops the duplicate; duplicates that pass
			// both checks are handed to onDetached.
			if (helper == null || !helper.isEnabled)
			{
				returnedList.removeAt(i)
				continue
			}

			if (!helper.isRequiredFor(dup))
			{
				returnedList.removeAt(i)
				continue
			}

			//we got here, that means all are good.
			helper.onDetached(dup)
		}
	}

	fun duplicateSearch(requestWrapper: DuplicateSearchRequestWrapper): DuplicateSearchResultWrapper
	{
		val url = BaseUrlSettings.buildUrlWithPath("myla311router/mylasrbe/1/", "")
		DeviceInfo.createDeviceInfo(requestWrapper)

		// The relative path is resolved against the router prefix built above, and the custom
		// parser decides success before this method sees the response.
		val networkRequest = NetworkRequest.Builder<DuplicateSearchResultWrapper>(Post("residential/sr/duplicateSearch")).setBaseUrl(url)
			.setParser(DuplicateSearchParser()).body(requestWrapper).addHeader("Content-Type",
			                                                                   "application/json").build()
		val response: DuplicateSearchResultWrapper = networkRequest.execute()
		// Only 311 counts as success here, matching the parser; any other code returns the
		// response with the parser's ApiError untouched.
		if (response.status?.code == 311)
		{
			val dataList: MutableList<ServiceRequest2>? = response.duplicateSearchResponse?.duplicateServiceRequestList?.serviceRequests
			dataList?.let { filterInvalid(it as ArrayList<ServiceRequest2>) }
			// True both when the server sent no list and when filterInvalid removed every entry;
			// either case becomes error 8001 carrying the raw response JSON.
			if (StringUtils.isEmptyList(dataList))
			{
				val errorObj: ApiError? = ApiError()
				errorObj?.response = Gson().toJson(response)

				if (errorObj != null)
				{
					errorObj.status = Message()
					errorObj.status?.errorCode = 8001
				}

				response.apiError = errorObj
				return response
			}
			val na = ResourceUtils.getString(R.string.common_not_available)
			// Converts 24-hour timestamps into 12-hour text, so a time of 14:30:00 becomes 02:30
			// PM, with the not-available string passed as the fallback.
			val formatter = DateFormatter("MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy hh:mm a", Locale.US)

			dataList?.let {
				for (x: ServiceRequest2 in dataList)
				{
					val list = x
					list.createdDate = formatter.reformatOrDefault(list.createdDate, na)
				}
			}

			dataList?.let { sendFirst(it) }

            // Indexing is safe because an empty list returned earlier; only the first duplicate's
            // photos are sorted.
            val y: ServiceRequest2? = dataList?.get(0)
			val serviceRequestType = y?.srPhotoIdList
			serviceRequestType?.let { sortByDate(it) }

		}
		return response
	}

	class DuplicateSearchParser : Parser
	{
		override fun <T : Any> parse(response: String, kClass: KClass<T>): T
		{
            val responseDupl: DuplicateSearchResultWrapper? = ServiceRequests.createDefaultHelper()
				.lookup(response, DuplicateSearchResultWrapper::class.java)
			val status = responseDupl?.status
			val isSuccess: Boolean = status?.code == 311

			if (!isSuccess)
			{
				val errorObj: ApiError? = ApiError()
				val message: Message? = Message()
				// A missing status yields error code 8004, and a missing message becomes the text
				// "null" because toString is called on a nullable value.
				val statusCode = status?.code ?: 8004

				message?.errorCode = statusCode
				message?.message = status?.message.toString()

				if (message != null)
				{
					errorObj?.status = message
				}

				// Throws NullPointerException if the body could not be mapped to
				// DuplicateSearchResultWrapper, since the error must be stored on that object.
				responseDupl!!.apiError = errorObj
			}

			return responseDupl as T
		}

	}

	companion object
	{
		private fun compareByDate(
			inputFormatter: SimpleDateFormat,
			f1: SrPhotoDetail,
			f2: SrPhotoDetail
		): Int
		{
            val firstTime = f1.createdDate
            val secondTime = f2.createdDate
            // A parse failure in either date makes the pair compare as equal (0) instead of
            // aborting the sort.
            return try {
                val inputDate1 = inputFormatter.parse(firstTime)
                val inputDate2 = inputFormatter.parse(secondTime)
                inputDate1.compareTo(inputDate2)
            } catch (pe: ParseException) {
                0
            }
        }

		private fun sortByDate(g: SrPhotoIdList)
		{
			// Sorts the photo list in place, oldest first, with one formatter shared by every
			// comparison; the cast requires srPhotoIds to be an ArrayList at runtime.
			val pathList: MutableList<SrPhotoDetail> = g.srPhotoIds as ArrayList<SrPhotoDetail>
			val inputFormatter = SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.US)
			Collections.sort(pathList) { f1, f2 -> compareByDate(inputFormatter, f1, f2) }
		}
	}

}
