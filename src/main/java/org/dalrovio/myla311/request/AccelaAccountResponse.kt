/*
 * Extends ServiceResponse with an account lookup result: a found flag kept as text, the account
 * name and number, and a list of container variants.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.ItemVariant
import org.dalrovio.myla311.ui.gis.ServiceResponse

class AccelaAccountResponse : ServiceResponse() {

    @SerializedName("AccelaFound")
    @Expose
    var accelaFound: String? = null
        private set

    @SerializedName("AccelaAccountName")
    @Expose
    var accelaAccountName: String? = null
        private set

    @SerializedName("AccelaAccountNumber")
    @Expose
    var accelaAccountNumber: String? = null
        private set

    /**
     * Starts as an empty list, so containers is non-empty-safe when the reply has no "Containers"
     * key.
     */
    @SerializedName("Containers")
    @Expose
    private var listOfContainers: List<ItemVariant> = ArrayList()


    /**
     * Read-only view of listOfContainers, so callers cannot replace the backing list.
     */
    val containers: List<ItemVariant>
        get() = listOfContainers

}
