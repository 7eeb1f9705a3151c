/*
 * Wraps the account detail list read from the ListOfLa311LADWPDetails key, alongside the timing
 * fields inherited from ServiceResponse.
 */
package org.dalrovio.myla311.ui.gis

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.LadwpAccountList

class LadwpAccountResponse (

        @SerializedName("ListOfLa311LADWPDetails")
        @Expose
        val ladwpAccountDetails : LadwpAccountList? = null

): ServiceResponse()
