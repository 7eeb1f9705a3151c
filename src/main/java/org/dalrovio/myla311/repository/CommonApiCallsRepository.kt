/*
 * Wraps each remote operation of the app in a call to the network library's single helper:
 * sign-out, device and push-token linking, config sync, popular-request fetch, last-login update,
 * attachment uploads, registration checks and request-detail lookup. Each method builds a fresh
 * repository around its remote data source. It then hands single four pieces: the call or factory
 * that produces the request, a start callback, a success callback and an error callback. Callbacks
 * that need the same state, such as a progress dialog or a status flag, share it through
 * AtomicReference holders created per call. Upload outcomes leave the class as local broadcasts,
 * and one lazily created instance also holds an optional listener.
 */
package org.dalrovio.myla311.repository

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.media.FileUtils
import com.LA.MyLA311.R
import com.welmelio.android.support.app.NavigationDrawerActivity
import com.ralvitia.networklib.network.rx.single
import org.dalrovio.myla311.core.fcm.FcmHelper
import org.dalrovio.myla311.core.fcm.FcmRegistrationIntentService
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.model.SrData
import org.dalrovio.myla311.model.SrMediaRequest
import org.dalrovio.myla311.model.SrNumberEntry
import org.dalrovio.myla311.model2.UserProfile
import org.dalrovio.myla311.request.ContactSpecificRequest
import org.dalrovio.myla311.request.DeviceRegistrationRequest
import org.dalrovio.myla311.request.DocumentUploadRequest
import org.dalrovio.myla311.request.LoginIdRequest
import org.dalrovio.myla311.request.LoginUserRequest
import org.dalrovio.myla311.request.ServiceRequestDraft
import org.dalrovio.myla311.app.session.SessionManager
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity
import org.dalrovio.myla311.ui.fragment.AttachmentUploadService
import org.dalrovio.myla311.remotedatasource.ConfigSync
import org.dalrovio.myla311.remotedatasource.DeviceRegistrationApi
import org.dalrovio.myla311.remotedatasource.ImageUploadRemoteDataSource
import org.dalrovio.myla311.remotedatasource.LastLoginApi
import org.dalrovio.myla311.remotedatasource.LogoutRemoteSource
import org.dalrovio.myla311.remotedatasource.PdfUploadRemoteSource
import org.dalrovio.myla311.remotedatasource.RegistrationQueryApi
import org.dalrovio.myla311.remotedatasource.SrDetailsDataSource
import org.dalrovio.myla311.remotedatasource.TopServiceRequestsDataSource
import org.dalrovio.myla311.remotedatasource.VideoUploadApi
import org.dalrovio.myla311.utils.ResourceUtils
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

/**
 * The constructor is private, so callers get the object only through the companion's instance
 * property, and every caller shares the same listener.
 */
internal class CommonApiCallsRepository private constructor() {

    /**
     * Stays null until setListener is called, so callers of getListener must handle null.
     */
    private var listener: Listener? = null

    /**
     * Sends a logout request for the signed-in user and shows a non-cancelable progress dialog
     * while it runs; the local session is cleared and the activity finished only on success.
     */
    fun signOut(activity: NavigationDrawerActivity) {
        val repository = SrRepository(LogoutRemoteSource())
        // The cast assumes a UserProfile is stored under this key; if the property is null or of
        // another type, the cast throws before any request is sent.
        val userInfo = SessionManager.getSessionStore().getProperty<Any?>("EXTRA_USER_INFO") as UserProfile
        val userName = userInfo.userName.uppercase(Locale.getDefault())
        val logoutUserRequest = LoginUserRequest().apply {
            this.setLoginUser(userName)
        }
        // Device details are added to the request here, which must happen before single starts the
        // call.
        DeviceInfo.createDeviceInfo(logoutUserRequest)

        // Shared with the error handler so it can dismiss the dialog
        val progressDialog = AtomicReference<ProgressDialog?>()

        single(
                { repository.submitRequest(logoutUserRequest) },
                {
                    // The dialog is created in the start callback, so it exists only once the call
                    // begins; the success and error paths read it from the same holder and use
                    // safe calls in case it is still null.
                    progressDialog.set(ProgressDialog(activity))
                    progressDialog.get()?.setMessage(ResourceUtils.getString(R.string.sign_out_signing_out))
                    progressDialog.get()?.setCancelable(false)
                    progressDialog.get()?.show()
                },
                {
                    progressDialog.get()?.dismiss()
                    SessionManager.logout(activity)
                    // When signing out from a screen other than the main one, the main drawer
                    // activity is started in a new task with the old task cleared, so Back cannot
                    // return to screens of the signed-out session.
                    if (!activity.isMainActivity()) {
                        val intent = Intent(activity, MainNavigationDrawerActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        activity.startActivity(intent)
                    }
                    // Runs in both branches; for the main activity it simply closes it after
                    // logout.
                    activity.finish()
                    Toast.makeText(activity, ResourceUtils.getString(R.string.sign_out_success), Toast.LENGTH_LONG).show()
                },
                LogoutErrorHandler(progressDialog, activity)
        )
    }

    /**
     * Registers the device's push token with the backend; the success handler receives fcmHelper,
     * while the failure handler receives only the class name used as a log tag.
     */
    fun linkFcmToken(requestWrapper: DeviceRegistrationRequest, fcmRegistrationIntentService: FcmRegistrationIntentService, fcmHelper: FcmHelper) {
        val repository = FcmRegistrationRepository(DeviceRegistrationApi())
        val classSimpleName = FcmRegistrationIntentService::class.java.simpleName

        single(
                LoginRequestFactory(repository, requestWrapper),
                { },
                FcmLinkSuccessHandler(classSimpleName, fcmHelper),
                FcmLinkFailureHandler(classSimpleName)
        )
    }

    /**
     * Follows the same call path as linkFcmToken but uses a different request factory and
     * handlers, which share a deviceLinked holder that starts as null.
     */
    fun linkDeviceOnLogin(requestWrapper: DeviceRegistrationRequest, fcmRegistrationIntentService: FcmRegistrationIntentService, fcmHelper: FcmHelper) {
        val repository = FcmRegistrationRepository(DeviceRegistrationApi())
        val classSimpleName = FcmRegistrationIntentService::class.java.simpleName
        val deviceLinked = AtomicReference<Boolean?>()

        single(
                UserRequestFactory(repository, requestWrapper),
                { },
                LoginDeviceLinkSuccessHandler(classSimpleName, deviceLinked, fcmHelper),
                LoginDeviceLinkFailureHandler(classSimpleName, deviceLinked)
        )
    }

    /**
     * Returns the most recently set listener, or null if none was set.
     */
    fun getListener(): Listener? {
        return listener
    }

    fun setListener(customListener: Listener) {
        listener = customListener
    }

    /**
     * Refreshes configuration; each outcome is only logged under the tag TAG, so callers get no
     * result back.
     */
    fun syncConfig() {
        val repository = ProfileRepository(ConfigSync())
        single(
                { repository.fetchConfigurations() },
                {
                    Log.d("TAG", "Starting Config Sync")
                },
                {
                    Log.d("TAG", "Success: Config Sync")
                },
                {
                    Log.d("TAG", "Error: Config Sync")
                }
        )
    }

    /**
     * Starts the popular-requests fetch with empty callbacks, so nothing here reacts to its
     * result.
     */
    fun fetchTopRequests() {
        val repository = PopularRequestRepository(TopServiceRequestsDataSource())
        single(
                TopFiveSourceFactory(repository),
                { },
                { },
                { }
        )
    }

    /**
     * Callback for handing fetched request data to a caller; the data may be null.
     */
    interface Listener {
        fun handle(srData: SrData?)
    }

    /**
     * Reports the login to the backend; each outcome is only logged.
     */
    fun updateLastLogin(requestWrapper: LoginIdRequest) {
        val repository = ServiceNotesRepository(LastLoginApi())
        single(ProfileRequestFactory(repository, requestWrapper),
                {
                    Log.d("Last Login", "Starting Last Login")
                },
                {
                    Log.d("Last Login", "Completed Last Login")
                },
                {
                    Log.d("Last Login", "Error Last Login")
                })
    }

    /**
     * Uploads a document and deletes the local file on both success and failure, so a retry needs
     * the file again; the outcome is broadcast with attachment type 2.
     */
    fun uploadDocument(requestWrapper: DocumentUploadRequest, attachmentUploadService: AttachmentUploadService) {
        val uri = requestWrapper.document?.uri
        val repository = ServiceRequestRepository(PdfUploadRemoteSource())
        // The lambdas below capture and reassign these, but they only feed the log message and the
        // broadcast.
        var result = 0
        var type = 0
        single(
                { repository.fetchServiceRequest(requestWrapper) },
                {
                    Log.d("DocumentAttachment", "Uploading Document")
                },
                {
                    // A missing status yields 0 here, but that value is only logged; the broadcast
                    // below sends the fixed success code.
                    result = it.status?.code ?: 0
                    type = 2
                    Log.d("DocumentAttachment", "Success: Document Upload$result")
                    FileUtils.deleteFile(uri)
                    // 311 is the result code reported on success
                    broadcastAttachmentResult(type, 311, attachmentUploadService)
                },
                {
                    // On failure the error's status code is broadcast as the result, so receivers
                    // tell success from failure by comparing it with the success code.
                    result = it.status.statusCode
                    type = 2
                    Log.d("DocumentAttachment", "Failure: Photo Upload$result")
                    FileUtils.deleteFile(uri)
                    broadcastAttachmentResult(type, result, attachmentUploadService)
                }
        )
    }

    /**
     * Follows the same flow as uploadDocument for a photo, broadcasting attachment type 1 with the
     * same fixed success code.
     */
    fun uploadPhoto(requestWrapper: ServiceRequestDraft, attachmentUploadService: AttachmentUploadService) {
        val uri = requestWrapper.photo?.uri
        val repository = ServiceAttachmentRepository(ImageUploadRemoteDataSource())
        var result = 0
        var type = 0
        single(
                { repository.fetchServiceAttachment(requestWrapper) },
                {
                    Log.d("PhotoAttachment", "Uploading Photo")
                },
                {
                    result = it.status?.code ?: 0
                    type = 1
                    Log.d("PhotoAttachment", "Success: Photo Upload$result")
                    FileUtils.deleteFile(uri)
                    broadcastAttachmentResult(type, 311, attachmentUploadService)
                },
                {
                    result = it.status.statusCode
                    type = 1
                    Log.d("PhotoAttachment", "Failure: Photo Upload$result")
                    FileUtils.deleteFile(uri)
                    broadcastAttachmentResult(type, result, attachmentUploadService)
                }
        )
    }

    /**
     * Passes success and failure to handler classes, together with this repository so they can
     * call broadcastAttachmentResult, and the same fixed success code the other uploads use.
     */
    fun uploadVideo(requestWrapper: SrMediaRequest, attachmentUploadService: AttachmentUploadService) {
        val uri = requestWrapper.video?.uri
        val repository = FeedbackRepository(VideoUploadApi())
        // Both holders start at 0 and are shared by the success and failure handlers.
        val result = AtomicReference<Int?>(0)
        val type = AtomicReference<Int?>(0)
        single(
                { repository.submitFeedback(requestWrapper) },
                {
                    Log.d("Video Upload", "Uploading Video")
                },
                VideoUploadSuccessHandler(result, type, uri, this, 311, attachmentUploadService),
                VideoUploadFailureHandler(result, type, uri, this, attachmentUploadService)
        )
    }

    /**
     * Asks the backend whether this contact's device is registered.
     */
    fun checkRegistration(requestWrapper: ContactSpecificRequest): Boolean {
        val fcmTokenStatus = AtomicReference<Boolean?>(false)

        val repository = AttachmentRepository(RegistrationQueryApi())
        val classSimpleName = FcmRegistrationIntentService::class.java.simpleName

        single(
                DeviceRepositoryFactory(repository, requestWrapper),
                { },
                FcmRegistrationCheckHandler(classSimpleName, fcmTokenStatus),
                FcmRegistrationFailureHandler(classSimpleName, fcmTokenStatus)
        )
        // Returns whatever the handlers stored in the holder by the time single returns; the
        // holder starts as false, and a null value also gives false.
        return fcmTokenStatus.get() ?: false

    }

    /**
     * Loads details for a service request number; the shower puts a dialog in the holder, and the
     * response and error handlers then read it from there.
     */
    fun fetchSrDetails(requestWrapper: SrNumberEntry, activity: Activity, fragment: Fragment) {
        val repository = SrNumberDetailsRepository(SrDetailsDataSource())
        val progressDialog = AtomicReference<ProgressDialog?>()

        single(
                SrRepositoryFactory(repository, requestWrapper),
                ProgressDialogShower(progressDialog, activity),
                SyncResponseHandler(fragment, progressDialog, this),
                SyncErrorHandler(fragment, progressDialog, activity)
        )
    }

    /**
     * Sends an upload outcome within the app process through LocalBroadcastManager; receivers must
     * register for this exact action string and read both int extras.
     */
    internal fun broadcastAttachmentResult(attachmentType: Int, result: Int, service: AttachmentUploadService) {
        val intent = Intent("org.myla311.actions.AttachmentUpload")
                .putExtra("org.myla311.extras.AttachmentType", attachmentType)
                .putExtra("org.myla311.extras.Result", result)

        LocalBroadcastManager.getInstance(service)
                .sendBroadcast(intent)
    }

    companion object {

        /**
         * Created on the first read of instance and kept in the companion object from then on.
         */
        private var singleInstance: CommonApiCallsRepository? = null

        /**
         * The first read creates the instance, and every later read returns that same object.
         */
        val instance: CommonApiCallsRepository
            get() {
                if (singleInstance == null) {
                    singleInstance = CommonApiCallsRepository()
                }

                return singleInstance as CommonApiCallsRepository
            }
    }
}
