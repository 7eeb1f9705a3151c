/*
 * Binds ServiceRequest objects to rows that show an address, number, date, type, status and image.
 * The format strings and fallback text are read from resources once, at construction. Each bind
 * fills a format with a field value, or with the fallback when that value is null or empty. Type
 * and status names are looked up through the DAOs using ids from the request. Images load through
 * Glide with the logo as a placeholder. Rows without an image url first have any pending load
 * cleared, then show the logo.
 */
package org.dalrovio.myla311.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.LA.MyLA311.R
import com.bumptech.glide.Glide
import org.dalrovio.myla311.dao.ServiceRequestTypeDao
import org.dalrovio.myla311.dao.StatusDao
import org.dalrovio.myla311.model2.ServiceRequest
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.utils.ViewUtils

class ServiceRequestAdapter2(private val context: Context): BaseListAdapter<ServiceRequest, ServiceRequestAdapter2.ServiceRequestViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Each format string here is filled through String.format with one string argument.
     */
    private val srNumberFormat: String = context.getString(R.string.my_sr_string_format_sr_number)
    private val srTypeFormat: String = context.getString(R.string.my_sr_string_format_sr_type)
    private val srStatusFormat: String = context.getString(R.string.my_sr_string_format_sr_status)
    private val srDateFormat: String = context.getString(R.string.my_sr_string_format_sr_submitted)
    private val strNotAvailable: String = context.getString(R.string.common_not_available)
    private val statusDao: StatusDao = StatusDao()
    private val serviceRequestTypeDao = ServiceRequestTypeDao()

    class ServiceRequestViewHolder(view: View): ViewHolderBaseAdapter.BaseViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imgSRImage)
        val txtAddress: TextView = view.findViewById(R.id.txtAddress)
        val txtDate: TextView = view.findViewById(R.id.txtDate)
        val txtSRNumber: TextView = view.findViewById(R.id.txtSRNumber)
        val txtSRType: TextView = view.findViewById(R.id.txtSRType)
        val txtStatus: TextView = view.findViewById(R.id.txtSRStatus)
    }

    /**
     * Null or "" returns the default. Any other value is returned unchanged, so a value of " " is
     * shown as it is.
     */
    private fun valueOrDefault(value: String?, defaultValue: String?): String? {
        return if (value.isNullOrEmpty()) {
            defaultValue
        } else {
            value
        }
    }

    override fun bindViewHolder(holder: ServiceRequestViewHolder?, position: Int) {
        // If the item is null, every text field falls back to strNotAvailable.
        val serviceRequestItem = getItem(position) as ServiceRequest?

        holder?.txtAddress?.text = valueOrDefault(serviceRequestItem?.srAddress, this.strNotAvailable)
        ViewUtils.setSpokenText(holder?.txtAddress, true)
        // The location title goes in front of the description set by setSpokenText. If that
        // description is null, the word "null" is appended.
        holder?.txtAddress?.contentDescription = context.getString(R.string.sr_location_container_text_title) + " " + holder?.txtAddress?.contentDescription

        holder?.txtSRNumber?.text = String.format(srNumberFormat,  valueOrDefault(serviceRequestItem?.srNumber, strNotAvailable))
        ViewUtils.setSpokenText(holder?.txtSRNumber, true)

        holder?.txtDate?.text = String.format(srDateFormat, valueOrDefault(serviceRequestItem?.srCreatedDate, strNotAvailable))

        // The type name is looked up from both the name and asString of serviceRequestId. If the
        // DAO gives null or an empty result, the fallback text is shown.
        holder?.txtSRType?.text = String.format(srTypeFormat, valueOrDefault(serviceRequestTypeDao.findServiceRequestName(serviceRequestItem?.serviceRequestId?.name, serviceRequestItem?.serviceRequestId?.asString), strNotAvailable))
        ViewUtils.setSpokenText(holder?.txtSRType, false)

        // The status text comes from the DAO lookup of srStatus, not from srStatus itself.
        holder?.txtStatus?.text = String.format(srStatusFormat, valueOrDefault(statusDao.findStatusById(serviceRequestItem?.srStatus), strNotAvailable))

        val imageUrl = serviceRequestItem?.srImageURL
        if (!StringUtils.isBlank(imageUrl)) {
            // The image url gets an extra "&r=c" parameter before loading.
            holder?.imageView?.let { imageView ->
                Glide
                    .with(context)
                    .load(imageUrl + "&r=c")
                    .centerCrop()
                    .placeholder(R.drawable.img_myla311_logo)
                    .into(imageView)
            }
        } else {
            // Clearing stops an earlier Glide request for this reused row from later writing its
            // image over the logo.
            holder?.imageView?.let { imageView -> Glide.with(context).clear(imageView) }
            holder?.imageView?.setImageResource(R.drawable.img_myla311_logo)
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ServiceRequestViewHolder {
        // The view is inflated with its parent so the parent's layout params apply. It is not
        // attached here, because the list attaches the returned row itself.
        val view: View = layoutInflater.inflate(R.layout.list_item_my_service_request, parent, false)
        return ServiceRequestViewHolder(view)
    }



}
