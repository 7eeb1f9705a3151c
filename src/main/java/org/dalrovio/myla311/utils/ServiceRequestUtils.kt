/*
 * Helpers for showing service requests. One reads a food-waste flag from GIS data, and the other
 * translates known status labels and language codes into localized strings.
 */
package org.dalrovio.myla311.utils

import android.content.Context
import com.LA.MyLA311.R
import org.dalrovio.myla311.servicerequest2.ServiceRequest2

object ServiceRequestUtils {


    @JvmStatic
    fun isFlagged(serviceRequest: ServiceRequest2): Boolean {
        val gisLayerList = serviceRequest.gisLayerList
        if (gisLayerList != null) {
            val gisItem = gisLayerList.gisLayers
            if (!StringUtils.isEmptyList(gisItem)) {
                val response = gisItem?.get(0)
                response?.let {
                    val flagged = it.foodWaste
                    if (!StringUtils.isBlank(flagged)) {
                        if (flagged == "Y") {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }


    @JvmStatic
    fun translateLabel(context: Context, label:String?) = label?.run {
        when (this) {
            "Undetermined/Pending Issue" -> {
                context.getString(R.string.streetlight_sr_text_label_pending_issue)
            }
            "Inspect" -> {
                context.getString(R.string.streetlight_sr_text_label_inspect)
            }
            "Safe Sidewalks LA Program" -> {
                // This program label shows the sr_details_sidewalk_repair_i_am_not_sure_title
                // string, not a streetlight label.
                context.getString(R.string.sr_details_sidewalk_repair_i_am_not_sure_title)
            }
            "Pending Inspection or Assignment" -> {
                context.getString(R.string.streetlight_sr_text_label_pending_inspection)
            }


            "en" -> {
                context.getString(R.string.city_supported_language_english)
            }
            "es" -> {
                context.getString(R.string.city_supported_language_spanish)
            }
            "hy" -> {
                context.getString(R.string.city_supported_language_armenian)
            }
            "ko" -> {
                context.getString(R.string.city_supported_language_korean)
            }
            "zh_CN" -> {
                context.getString(R.string.city_supported_language_simplified_chinese)
            }
            "zh_TW" -> {
                context.getString(R.string.city_supported_language_traditional_chinese)
            }


            else -> {
                this
            }
        }
    }

}
