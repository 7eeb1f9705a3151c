/*
 * Builds a diagnostics screen that shows build and device values and exposes two network logging
 * toggles. onCreateView inflates the layout, and onViewCreated then binds the toolbar, fills the
 * text fields, wires a row that opens RatingFragment in a host activity, and ties each switch
 * straight to a NetworkManager flag. The switches read and write those flags directly, with no
 * copy kept in the fragment. onNavigationClick sends the toolbar's main navigation button to the
 * activity's back handling.
 */
package org.dalrovio.myla311.admin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

import com.LA.MyLA311.R

import com.welmelio.android.support.app.NavigationIcon
import com.welmelio.android.support.app.ToolbarFragment
import com.ralvitia.networklib.log.LogCampManager
import com.ralvitia.networklib.network.NetworkManager

import lib.support.ui.core.NavigationMode

import org.dalrovio.myla311.core.fcm.FcmHelper
import org.dalrovio.myla311.config3.BaseUrlSettings
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity
import org.dalrovio.myla311.ui.fragment.RatingFragment
import org.dalrovio.myla311.utils.ViewUtils

class AdminFragment : ToolbarFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_admin, container, false)
    }

    /**
     * Lookups through this.view work here because the fragment's view is the one onCreateView just
     * returned. When a lookup finds no view, the safe call on the base URL line skips that
     * assignment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK)
        setToolbarTitleRes(R.string.admin_title)

        this.view?.findViewById<TextView>(R.id.txtBaseUrl)?.text = BaseUrlSettings.getInstance().baseUrl

        val versionCode = "2"
        (this.view?.findViewById<View>(R.id.txtVersionCode) as TextView).text = versionCode

        val deviceId: String? = LogCampManager.applicationMeta.deviceID
        (this.view?.findViewById<View>(R.id.txtDeviceId) as TextView).text = deviceId

        val version = "3.48"
        (this.view?.findViewById<View>(R.id.txtVersion) as TextView).text = version

        // The common not-available string is passed as the fallback to firstNonEmpty, alongside
        // the FCM ID.
        val fcmId = FcmHelper(context).fcmId
        (this.view?.findViewById<View>(R.id.txtFcmId) as TextView).text =
            ViewUtils.firstNonEmpty(fcmId, getString(R.string.common_not_available))

        val layoutRateApp = view.findViewById<View>(R.id.layoutRateApp)
        // The intent is built when the row is tapped, using whatever context the fragment holds at
        // that moment.
        layoutRateApp.setOnClickListener {
            val stats = context?.let { context ->
                AppFragmentHostSupportActivity.HostActivityProvider()
                    .withContext(context)
                    .withFragmentClass(RatingFragment::class.java)
                    .build()
            }
            startActivity(stats)
        }

        // Each switch's state is set before its listener is attached, so that first assignment
        // does not write back to NetworkManager. The same variable is then reused for the second
        // switch.
        var switch = view.findViewById<View>(R.id.switchProfileLogs) as SwitchCompat
        switch.isChecked = NetworkManager.isServiceProfilerEnabled
        switch.setOnCheckedChangeListener { _, isChecked ->
            NetworkManager.isServiceProfilerEnabled = isChecked
        }

        // The failure-logs switch controls isEndPointLoggingEnabled.
        switch = view.findViewById<View>(R.id.switchFailureLogs) as SwitchCompat
        switch.isChecked = NetworkManager.isEndPointLoggingEnabled
        switch.setOnCheckedChangeListener { _, isChecked ->
            NetworkManager.isEndPointLoggingEnabled = isChecked
        }
    }

    /**
     * Only btnMainNavigation triggers back handling, but the method returns true for every view,
     * reporting each click as handled.
     */
    override fun onNavigationClick(view: View, mode: NavigationMode): Boolean {
        if (view.id == R.id.btnMainNavigation) {
            activity?.onBackPressed()
        }

        return true
    }
}
