/*
 * Lists the scheduled inspections of an inspection request and offers two exits: closing back to
 * the caller or jumping to the home screen. onViewCreated reads the wrapper from the arguments or
 * saved state, maps each InspectionDetails of the permit data to a ScheduleInspectionModel and
 * shows the models through ScheduledInspectionAdapter. The Close button and the back key both
 * finish the activity with RESULT_OK and no result data.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import androidx.core.app.ActivityCompat
import com.LA.MyLA311.R
import com.welmelio.android.support.app.NavigationDrawerFragment
import lib.support.ui.core.NavigationMode
import org.dalrovio.myla311.model.InspectionDetails
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.servicerequest2.InspectionRequest
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.ui.adapter.ScheduleInspectionModel
import org.dalrovio.myla311.ui.adapter.ScheduledInspectionAdapter

class ScheduledInspectionsFragment : NavigationDrawerFragment() {

    /**
     * Typed as ServiceRequest2. The list is filled only when the request is an InspectionRequest.
     */
    private var wrapper: RequestWrapper<ServiceRequest2>? = null
    private var helper: FormFieldPresenter<ServiceRequest2>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_private_property_inspection_scheduled_inspections,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.wrapper = ServiceRequests.getWrapperFromBundle(arguments, savedInstanceState)
        this.helper = ServiceRequests.createHelper(wrapper)

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER)
        setToolbarTitleRes(R.string.sr_private_property_inspection_title)

        // A safe cast, so any other request type, or missing permit data, leaves the list empty
        // instead of throwing.
        val request: InspectionRequest? = (wrapper?.serviceRequest as? InspectionRequest)
        val listInspectionDetails: List<InspectionDetails?>? =
            request?.permitNumberData?.inspectionDetailsList
        // Map the inspection details to schedule models for the list
        var list: ArrayList<ScheduleInspectionModel> = ArrayList<ScheduleInspectionModel>()

        listInspectionDetails?.forEach { inspectionDetails ->
            run {
                val model = ScheduleInspectionModel()
                // The confirmation number is shown as text, and a null one leaves inspectionNumber
                // null.
                model.inspectionNumber = inspectionDetails?.confirmationNbr?.toString()
                model.inspectionDate = inspectionDetails?.inspDate
                model.inspectionType = inspectionDetails?.inspType

                list.add(model)
            }
        }

        // The adapter is null when the fragment has no context, which leaves the list without an
        // adapter.
        val adapter: ScheduledInspectionAdapter? = this.context?.let {
            ScheduledInspectionAdapter(it, list)
        }

        this.view?.findViewById<ListView>(R.id.listScheduledInspections)?.adapter = adapter

        // Close the page
        this.view?.findViewById<Button>(R.id.buttonClose)?.
        setOnClickListener { view -> closeWithResult(view)

        }

        this.view?.findViewById<Button>(R.id.buttonHome)?.
        setOnClickListener { view -> openMainNavigation(view)

        }
    }

    /**
     * Sets RESULT_OK without an intent, so the caller gets no updated request back.
     */
    private fun closeWithResult(view: View) {
        val activity = this.activity ?: return

        activity.setResult(Activity.RESULT_OK)

        ActivityCompat.finishAfterTransition(activity)
    }

    /**
     * Hands navigation to the aux host, which targets MainNavigationDrawerActivity on the HOME
     * route.
     */
    private fun openMainNavigation(view: View) {
        auxNavigationHost.navigateToActivity(
            MainNavigationDrawerActivity::class.java,
            MenuRoutes.HOME
        )
    }

    /**
     * Opts into back-press callbacks so that onBackPressed below receives the back key.
     */
    override fun shouldRegisterBackPress(): Boolean {
        return true
    }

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
     * Finishes with RESULT_OK instead of the default back behavior. Returning true marks the press
     * as consumed.
     */
    override fun onBackPressed(): Boolean {
        // Make sure we return RESULT_OK to the caller

        activity?.setResult(Activity.RESULT_OK)
        activity?.let { ActivityCompat.finishAfterTransition(it) }

        return true
    }
}
