/*
 * A rating screen gathers a star rating, a required comment and an optional photo, then records
 * and submits them. Tapping the image frame opens a choice dialog, and each choice first asks for
 * runtime permissions through a fresh permission handler. It then launches the camera or gallery
 * through a media handler, and the activity result of that launch feeds attachPhoto. The attached
 * FileUri and the media handler are written to saved state and read back in onViewStateRestored,
 * so a pending capture survives recreation. Submitting checks the input, passes the record to
 * RatingDao, and then sends it asynchronously behind a progress dialog that cannot be cancelled.
 */
package org.dalrovio.myla311.ui.fragment

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.LA.MyLA311.R
import com.google.android.material.snackbar.Snackbar
import com.welmelio.android.support.app.NavigationIcon
import com.welmelio.android.support.app.ToolbarFragment
import com.welmelio.android.support.widget.SnackbarHelper
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.singleGeneric
import java.io.File
import lib.support.ui.core.NavigationMode
import app.media.MediaErrorCode
import app.media.UIHelper
import app.media.MediaHandler
import app.media.MediaHelperFactory
import f.d.a.b.permission.PermissionHandler
import f.d.a.b.permission.PermissionHandlerFactory
import f.d.a.b.util.SessionManager
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.dialog.ClickableListDialog
import org.dalrovio.myla311.remotedatasource.LoggerRatingDataSource
import org.dalrovio.myla311.repository.SubmitRatingRepository
import org.dalrovio.myla311.dao.RatingDao
import org.dalrovio.myla311.imageloader.ImageDisplayer
import org.dalrovio.myla311.imageloader.ImageLoaderUtil
import org.dalrovio.myla311.model.photo.FileUri
import org.dalrovio.myla311.model.RatingResponse
import org.dalrovio.myla311.model2.RatingFeedback
import org.dalrovio.myla311.model2.UserProfile
import org.dalrovio.myla311.utils.KeyboardUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.widget.SwappableImageFrame

class RatingFragment : ToolbarFragment() {

    companion object {

        /**
         * Bundle key for the serialized FileUri; it is written only while a photo is attached.
         */
        private const val ARG_PHOTO = "SELECTED_PHOTO"


    }


    /**
     * Replaced on every camera or gallery start, so onActivityResult reads the result of the most
     * recent launch; it is also saved and restored across recreation.
     */
    private var mediaHelper: MediaHandler? = null
    /**
     * Replaced on each permission request, so onRequestPermissionsResult forwards to the callback
     * of the latest request.
     */
    private var permissionRequest: PermissionHandler<Fragment>? = null
    private var imageLoader: ImageDisplayer? = null
    /**
     * Kept so onDestroyView can dismiss a dialog that is still showing when the view goes away.
     */
    private var progressDialog: ProgressDialog? = null

    //region UI

    private var ratingBar: RatingBar? = null
    private var editComment: EditText? = null
    private var viewFrame: SwappableImageFrame? = null

    //endregion UI

    //region Data Models



    private var photo: FileUri? = null

    //endregion Data Models

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new displayer is made each time the view is created; attachPhoto uses it to get a
        // bitmap back directly from a file Uri.
        imageLoader = ImageLoaderUtil.createDisplayer()
        imageLoader?.setLoadingImage(0)
        return inflater.inflate(R.layout.fragment_rating, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK)
        setToolbarTitleRes(R.string.user_feedback_title)

        ratingBar = view.findViewById<View>(R.id.ratingBar) as RatingBar
        editComment = view.findViewById<View>(R.id.editComment) as EditText
        viewFrame = view.findViewById<View>(R.id.viewFrame) as SwappableImageFrame
        // The cast back to SwappableImageFrame holds because this listener is set only on
        // viewFrame.
        viewFrame?.setOnClickListener {
            handleFrameTap(it as SwappableImageFrame)

        }
        view.findViewById<View>(R.id.btnSubmitRating).setOnClickListener {
            validateAndSubmit()
        }
    }

    override fun onDestroyView() {
        // The dialog is dismissed before the reference is dropped, so its window does not outlive
        // the fragment's view.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // On first creation there is no helper or photo to restore.
        if (savedInstanceState == null) return
        // Restoring the helper lets a camera or gallery result that arrives after recreation still
        // be handled in onActivityResult.
        mediaHelper = MediaHelperFactory.restoreHelper(savedInstanceState)
        val savedPhoto = savedInstanceState.getSerializable(ARG_PHOTO) as FileUri?
        if (savedPhoto != null) {
            // The bitmap itself is not saved, so the file is decoded again; attachPhoto also sets
            // photo once more.
            attachPhoto(savedPhoto.uri)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        MediaHelperFactory.saveHelper(outState, mediaHelper)
        if (photo != null) {
            outState.putSerializable(ARG_PHOTO, photo)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results from launches this fragment did not start through a helper are ignored.
        if (mediaHelper == null) return
        // Any result other than 1 or -1 takes neither branch and does nothing.
        val result = mediaHelper?.handleActivityResult(activity, requestCode, resultCode, data)
        // 1: media ready to attach, -1: media could not be obtained
        if (result == 1) {
            attachPhoto(mediaHelper?.mediaInfo?.path)
        } else if (result == -1) {
            showMediaError(mediaHelper?.errorCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request handler calls back to start the capture or gallery pick, or to show the
        // settings snackbar.
        permissionRequest?.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        // Returns true for every view, so the click counts as handled even when it is not the main
        // navigation button.
        if (v.id == R.id.btnMainNavigation) activity?.onBackPressed()
        return true
    }

    //region Attach Photo
    private fun attachPhoto(path: String?) {
        // The FileUri is kept only if decoding succeeds, so a failed attach leaves any earlier
        // photo and image in place.
        val filePhoto = FileUri(path)
        val bitmap = imageLoader?.loadBitmap(filePhoto.getFileUri())
        if (bitmap != null) {
            viewFrame?.imageView?.setImageBitmap(bitmap)
            viewFrame?.showImageView()
            photo = filePhoto
        } else {
            Toast.makeText(context, R.string.sr_main_photos_unable_to_attach_photo, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showMediaError(code: MediaErrorCode?) {
        UIHelper().showToast(context, code)
    }

    private fun startGalleryPick() {
        // A new gallery helper replaces any earlier camera helper, so only this launch's result is
        // processed.
        mediaHelper = MediaHelperFactory.createGalleryHelper()
        // A null intent means the helper could not build one; its errorCode is shown instead of
        // launching.
        val intent = mediaHelper?.createIntent(activity, getString(R.string.app_name))
        if (intent != null) {
            mediaHelper?.launch(this@RatingFragment, intent)
        } else {
            showMediaError(mediaHelper?.errorCode)
        }
    }

    //endregion Attach Photo

    //region Submit Rating

    private fun validateAndSubmit() {
        val rating = ratingBar?.rating
        // A bar left untouched reports 0f and stops here; one star gives 1.0f and passes.
        if (rating == 0f) {
            Toast.makeText(context, R.string.user_feedback_error_rating, Toast.LENGTH_SHORT).show()
            return
        }

        // The trim removes every character at or below a space, control characters included, so "
        // ok\n" becomes "ok".
        val comment = editComment?.text.toString().trim { it <= ' ' }
        // A comment made only of whitespace trims to empty and is rejected, with focus moved back
        // to the field.
        if (StringUtils.isBlank(comment)) {
            editComment?.requestFocus()
            Toast.makeText(context, R.string.user_feedback_error_comment, Toast.LENGTH_SHORT).show()
            return
        }


        // The photo's uri string is treated as a file path and turned into a file Uri; with no
        // photo, no Uri is sent.
        val imageUri = if (photo != null) Uri.fromFile(File(photo?.uri.toString())) else null

        submitRating(rating, comment, imageUri)
    }

    private fun submitRating(rating: Float?, comment: String, uri: Uri?,

    ) {
        // The record is filled from the checked input plus the session user's email and name, both
        // of which are empty strings when there is no session.
        val currentRating = RatingFeedback()
        currentRating?.rating = rating ?: 0.0f
        currentRating?.comment = comment
        currentRating?.uri = uri
        currentRating?.setSummary("")
        currentRating?.userId = getUserEmail()
        currentRating?.userName = getUserName()

        val ratingDao = RatingDao()
        // The record goes to RatingDao before the network call starts, whatever the outcome of
        // that call.
        ratingDao.insertRating(currentRating)

        // The dialog cannot be cancelled, so it stays up until the success or error lambda
        // dismisses it.
        val progress = android.app.ProgressDialog(activity)
        progressDialog = progress
        progress.setMessage(getString(R.string.user_feedback_progress_dialog_msg))
        progress.setCancelable(false)
        val repo = SubmitRatingRepository(LoggerRatingDataSource())


        // The four lambdas give the request, a start action that shows the dialog, a handler for
        // the RatingResponse and a handler for ApiError.
        singleGeneric(
            {
                repo.submitRating(currentRating)


            },
            { progress.show() },
            { data: RatingResponse ->
                if (progress.isShowing) progress.dismiss()
                // If the fragment has been detached, no toast is shown after the dialog is
                // dismissed.
                if (context == null) return@singleGeneric
                // Success needs a non-null response whose code equals the string "200"; a code of
                // "500" or a missing response shows the failure toast.
                val isSuccess = data.response != null && data.response?.code.equals("200")
                if (isSuccess) {
                    Toast.makeText(context, R.string.user_feedback_rating_submit_successful, Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(context, R.string.user_feedback_rating_submit_failed, Toast.LENGTH_LONG).show()
                }
            },
            { _: ApiError ->
                if (progress.isShowing) progress.dismiss()
                if (context == null) return@singleGeneric
                // The error details are dropped, and the message is the same as for a reply that
                // is not "200".
                Toast.makeText(context, R.string.user_feedback_rating_submit_failed, Toast.LENGTH_LONG).show()
            }
        )
    }


    /**
     * Returns the active session's user email, or "" when no session exists.
     */
    private fun getUserEmail(): String {
        var s = ""
        if (SessionManager.hasActiveSession()) {
            // The cast expects the session property to hold a UserProfile.
            val u = SessionManager.getCurrentSession().getProperty<Any?>("EXTRA_USER_INFO") as UserProfile
            s = u.email
        }
        return s
    }

    /**
     * Returns the active session's user name, or "" when no session exists, read the same way as
     * the email.
     */
    private fun getUserName(): String {
        var s = ""
        if (SessionManager.hasActiveSession()) {
            val u = SessionManager.getCurrentSession().getProperty<Any?>("EXTRA_USER_INFO") as UserProfile
            s = u.userName
        }
        return s
    }

    //endregion Submit Rating

    //region Handle Frame Tap
    private fun handleFrameTap(v: SwappableImageFrame) {
        // The keyboard is hidden before the dialog opens, so it does not cover the options.
        KeyboardUtils.hideKeyboard(v)
        // Without a photo, the dialog offers taking or choosing one; with a photo, it also offers
        // deletion.
        if (photo == null) {
            showCameraOrGalleryOptions()
        } else {
            showPhotoOptions()
        }
    }

    private fun showCameraOrGalleryOptions() {
        val takePhoto = ClickableListDialog.ClickableItem().apply {
            title = getString(R.string.sr_main_photos_take_photo)
            setOnListItemClickListener {
                requestCameraPermission()
            }
        }

        val gallery = ClickableListDialog.ClickableItem().apply {
            title = getString(R.string.sr_main_photos_use_existing)
            setOnListItemClickListener {
                requestStoragePermission()
            }
        }

        val items = ArrayList<ClickableListDialog.ClickableItem>().also {
            it.add(takePhoto)
            it.add(gallery)
        }

        ClickableListDialog(items).show(context)
    }

    private fun showPhotoOptions() {
        val takePhoto = ClickableListDialog.ClickableItem().apply {
            title = getString(R.string.sr_main_photos_take_photo)
            setOnListItemClickListener {
                requestCameraPermission()
            }
        }

        val gallery = ClickableListDialog.ClickableItem().apply {
            title = getString(R.string.sr_main_photos_use_existing)
            setOnListItemClickListener {
                requestStoragePermission()
            }
        }

        // Only this dialog carries a delete item, since there is nothing to remove before a photo
        // is attached.
        val delete = ClickableListDialog.ClickableItem().apply {
            title = getString(R.string.common_delete)
            setOnListItemClickListener {
                clearPhoto()
            }
        }

        val items = ArrayList<ClickableListDialog.ClickableItem>().also {
            it.add(takePhoto)
            it.add(gallery)
            it.add(delete)
        }

        ClickableListDialog(items).show(context)
    }

    private fun clearPhoto() {
        // Clearing photo means the next save stores no ARG_PHOTO and the next submit sends no Uri;
        // showExtraView swaps the frame back from the image.
        photo = null
        viewFrame?.showExtraView()
        viewFrame?.imageView?.setImageBitmap(null)
    }
    //endregion Handle Frame Tap

    //region Permission Request
    private fun requestCameraPermission() {
        // A fresh handler replaces the previous one, so the forwarded permission result reaches
        // this request's callback.
        permissionRequest = PermissionHandlerFactory.create()
        permissionRequest?.setRationale(getText(R.string.permission_rationale_camera_write_storage))
        permissionRequest?.setCallback(object : PermissionHandler.Callback {
            override fun onPermissionsDenied(p: Array<String>) {
                // On denial, a snackbar repeats the rationale and offers an action that opens the
                // app settings.
                SnackbarHelper.makeFromResourceInFragment(this@RatingFragment, R.string.permission_rationale_camera_write_storage, Snackbar.LENGTH_LONG)
                        .setAction(R.string.permission_label_settings) { permissionRequest?.openSettings(this@RatingFragment) }
                        .show()
            }

            override fun onPermissionsGranted(p: Array<String>) {
                startCameraCapture()
            }
        })
        // Camera and write-storage access are asked for together, and the capture starts only when
        // they are granted.
        permissionRequest?.requestPermissions(this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }


    private fun requestStoragePermission() {
        permissionRequest = PermissionHandlerFactory.create()
        permissionRequest?.setRationale(getText(R.string.permission_rationale_read_storage))
        permissionRequest?.setCallback(object : PermissionHandler.Callback {
            override fun onPermissionsDenied(p: Array<String>) {
                SnackbarHelper.makeFromResourceInFragment(this@RatingFragment, R.string.permission_rationale_read_storage, Snackbar.LENGTH_LONG)
                        .setAction(R.string.permission_label_settings) { permissionRequest?.openSettings(this@RatingFragment) }
                        .show()
            }

            override fun onPermissionsGranted(p: Array<String>) {
                startGalleryPick()
            }
        })
        // Only read access is asked for before the gallery pick.
        permissionRequest?.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
    }

    private fun startCameraCapture() {
        // The camera helper replaces any earlier helper, so onActivityResult reads its mediaInfo
        // path.
        mediaHelper = MediaHelperFactory.createCameraHelper()
        val intent = mediaHelper?.createIntent(activity, getString(R.string.app_name))
        if (intent != null) {
            mediaHelper?.launch(this@RatingFragment, intent)
        } else {
            val error = mediaHelper?.errorCode
            // Unlike the gallery path, a toast appears here only when the helper reports a
            // non-null errorCode.
            if (error != null) showMediaError(error)
        }
    }
    //endregion Permission Request


}
