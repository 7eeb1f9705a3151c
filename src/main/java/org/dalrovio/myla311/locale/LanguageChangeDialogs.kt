/*
 * Detects a change in the device language and queues a prompt to be shown later on a suitable
 * screen. checkLanguageChange compares the new device locale with the one DeviceLanguageStore last
 * kept and stores the new one. It then sets one of two pending flags, plus the message text, in
 * this object's shared state. showPendingDialog, called when an activity resumes, acts on that
 * state and shows either a confirm dialog or an unsupported-language message. Accepting the
 * confirm dialog hands the pending language to LocaleHelper.changeLanguage.
 */
package org.dalrovio.myla311.locale

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.LA.MyLA311.R
import org.dalrovio.myla311.reference.Country
import org.dalrovio.myla311.reference.CountryProviderFactory
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.ui.activity.CameraActivity
import org.dalrovio.myla311.ui.activity.GraffitiRemovalMethodActivity
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity
import org.dalrovio.myla311.ui.activity.ParkListActivity
import org.dalrovio.myla311.utils.ServiceRequestUtils
import org.dalrovio.myla311.dialog.MessageDialog2
import java.util.Locale

object LanguageChangeDialogs {
    /**
     * Kept so that a newer confirm dialog, or the unsupported message, can close the old one
     * first.
     */
    private var dialog: AlertDialog? = null
    private var formattedMessage: String? = null
    private var messageDialog: MessageDialog2? = null
    /**
     * The device language awaiting the user's answer; it is read when Yes is pressed.
     */
    private var newDeviceLanguage: Country? = null
    /**
     * Each branch of checkLanguageChange that sets these flags leaves exactly one of them true,
     * and showPendingDialog clears the one it acts on.
     */
    private var showDialog: Boolean = false
    private var showUnsupportedLanguageDialog: Boolean = false

    /**
     * Closes any open message or confirm dialog first, so only one language prompt is on screen at
     * a time.
     */
    private fun showUnsupportedLanguageMessage(activity: Activity) {
        if (messageDialog != null) {
            messageDialog?.dismissDialog()
        }
        if (dialog != null) {
            dialog?.dismiss()
        }
        messageDialog = MessageDialog2(-1, R.string.language_selection_unsupported_language)
        messageDialog?.show(activity)
    }

    /**
     * Does nothing when no device language is pending.
     */
    private fun applyNewLanguage(
        activity: Activity, dialogInterface: DialogInterface?,
        which: Int
    ) {
        val language: Country? = newDeviceLanguage
        if (language != null) {
            LocaleHelper.changeLanguage(activity, language)
        }
    }

    private fun isLanguageSupported(
        context: Context,
        language: Country?
    ): Boolean {
        // Scans every country the provider loads, without stopping early. A match uses
        // isSameLanguage, which also compares the country for Chinese.
        var supported: Boolean = false
        for (country in CountryProviderFactory.createProvider().loadCountries(context)) {
            if (LocaleUtils.isSameLanguage(language, country)) {
                supported = true
            }
        }
        return supported
    }

    fun checkLanguageChange(context: Context, newDeviceLocale: Locale) {
        val deviceLanguage: Country = LocaleUtils.fromLocale(newDeviceLocale)
        val savedLanguage: Country? = LocaleHelper.getSavedLanguage(context)
        val storedDeviceLanguage: Country? = DeviceLanguageStore.getDeviceLanguage(context)
        // With no stored device language, the current one is only recorded and nothing is queued.
        if (storedDeviceLanguage == null) {
            DeviceLanguageStore.setDeviceLanguage(context, deviceLanguage)
        } else if (!LocaleUtils.isSameLanguage(deviceLanguage, storedDeviceLanguage)) {
            DeviceLanguageStore.setDeviceLanguage(context, deviceLanguage)
            if (!isLanguageSupported(context, deviceLanguage)) {
                showUnsupportedLanguageDialog = true
                showDialog = false
            } else if (!LocaleUtils.isSameLanguage(savedLanguage, deviceLanguage)) {
                newDeviceLanguage = deviceLanguage
                // The label key joins code and country when a country exists, for example zh and
                // TW give zh_TW. Otherwise the bare code is used.
                var languageTag: String? = null
                val country: String? = deviceLanguage.country
                if (country != null && country.length != 0) {
                    languageTag = "${newDeviceLanguage?.code}_${newDeviceLanguage?.country}"
                    formattedMessage = context.getString(
                        R.string.language_selection_dialog_title_change_app_language,
                        ServiceRequestUtils.translateLabel(context, languageTag)
                    )
                    showDialog = true
                    showUnsupportedLanguageDialog = false
                    // Returns early so the code-only path below is skipped.
                    return
                }
                if (newDeviceLanguage != null) {
                    languageTag = newDeviceLanguage?.code
                }
                formattedMessage = context.getString(
                    R.string.language_selection_dialog_title_change_app_language,
                    ServiceRequestUtils.translateLabel(context, languageTag)
                )
                showDialog = true
                showUnsupportedLanguageDialog = false
            }
        }
    }

    /**
     * Only these activity types show queued prompts; on any other screen the flags stay set until
     * one of these resumes.
     */
    fun showPendingDialog(activity: Activity) {
        if (activity is MainNavigationDrawerActivity ||
            activity is AuxNavigationDrawerActivity ||
            activity is GraffitiRemovalMethodActivity ||
            activity is ParkListActivity ||
            activity is CameraActivity ||
            activity is AppFragmentHostSupportActivity) {
            if (showDialog) {
                // The flag is cleared before showing, so a later resume does not show the same
                // prompt again.
                showDialog = false
                if (messageDialog != null) {
                    messageDialog?.dismissDialog()
                }
                if (dialog != null && dialog?.isShowing == true) {
                    dialog?.dismiss()
                }
                // Yes applies the pending language, while No or a back press simply closes the
                // dialog.
                dialog = AlertDialog.Builder(activity)
                    .setMessage(formattedMessage)
                    .setCancelable(true)
                    .setPositiveButton(R.string.common_yes) { dialogInterface, which ->
                        applyNewLanguage(activity, dialogInterface, which)
                    }
                    .setNegativeButton(R.string.common_no, null as DialogInterface.OnClickListener?)
                    .create()
                dialog?.show()
            } else
            if (showUnsupportedLanguageDialog) {
                showUnsupportedLanguageDialog = false
                showUnsupportedLanguageMessage(activity)
            }
        }
    }
}
