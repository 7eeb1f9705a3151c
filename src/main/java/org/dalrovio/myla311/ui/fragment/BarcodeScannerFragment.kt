/*
 * Runs a camera screen that scans one barcode and hands its raw value back to the hosting activity
 * as its result. Once the preview view is laid out, startCamera gets the camera provider and
 * bindCameraUseCases binds a preview and an image analysis use case. The analyzer crops each frame
 * to the view finder and passes it to processBarcodeBitmap on a single background thread. The
 * first detection sets isBarcodeAvailable, so later frames unbind the camera instead of decoding,
 * and the value is delivered two seconds later. Failures end the screen through finishWithFailure,
 * and a 30-second timer backs out through back navigation.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat

import com.LA.MyLA311.R
import com.welmelio.android.support.app.NavigationIcon

import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.BarcodeDetector
import lib.support.ui.core.NavigationMode

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import org.dalrovio.myla311.ui.BaseFragment
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.widget.ViewFinderView

class BarcodeScannerFragment : BaseFragment() {

    private var imageAnalyzer: ImageAnalysis? = null
    private var preview: Preview? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Single-thread executor, so frame analysis and the detector release in onDestroy run one at a
     * time in submission order.
     */
    private var cameraExecutor: ExecutorService? = null
    /**
     * Written on the analyzer thread after the first successful detection and read there for every
     * later frame to stop decoding.
     */
    private var isBarcodeAvailable: Boolean? = false

    /**
     * Torch state flipped by the flash button; it starts off, matching the torch when the camera
     * is first bound.
     */
    private var isFlashOn: Boolean? = false

    /**
     * Assigned in setupPinchZoom and fed every touch by the listener from setupTapToFocus.
     */
    private var scaleGestureDetector: ScaleGestureDetector? = null

    /**
     * Built lazily on the first analyzed frame, then reused until onDestroy releases it.
     */
    private var barcodeDetector: BarcodeDetector? = null

    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_camera, container, false)
    }

    override fun onBackPressed(): Boolean {
        // The unbind is posted to the main looper, so it runs after this call returns, while the
        // superclass result is returned at once.
        Handler(Looper.getMainLooper()).post {
            cameraProvider?.unbindAll()
        }

        return super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK)
        setToolbarTitleRes(R.string.sr_private_property_inspection_permit_number_title)

        // The cancel button leaves through the same back path as the toolbar, so the camera is
        // unbound the same way.
        getView()?.findViewById<TextView>(R.id.cancelButton)?.setOnClickListener {
            getActivity()?.onBackPressed()
        }

        // Initialize our background executor
        cameraExecutor = Executors.newSingleThreadExecutor()

        var hideFlash = false
        if (camera?.cameraInfo?.hasFlashUnit() == false) {
            hideFlash = true
        }

        if(hideFlash) {
            getView()?.findViewById<ImageView>(R.id.flashButton)?.visibility = View.GONE
        }

        getView()?.findViewById<ImageView>(R.id.flashButton)?.setOnClickListener {
            // Each tap changes the icon, the torch and the content description together, then
            // records the new state in isFlashOn.
            if (isFlashOn == false) {
                getView()?.findViewById<ImageView>(R.id.flashButton)?.setImageDrawable(getContext()?.let { ContextCompat.getDrawable(it, 2131230920) })
                camera?.cameraControl?.enableTorch(true)
                getView()?.findViewById<ImageView>(R.id.flashButton)?.contentDescription = getContext()?.getString(R.string.sr_private_property_inspection_permit_number_camera_turn_on_flash)
                isFlashOn = true
            } else {
                getView()?.findViewById<ImageView>(R.id.flashButton)?.setImageDrawable(getContext()?.let { ContextCompat.getDrawable(it, 2131230921) })
                camera?.cameraControl?.enableTorch(false)
                getView()?.findViewById<ImageView>(R.id.flashButton)?.contentDescription = getContext()?.getString(R.string.sr_private_property_inspection_permit_number_camera_turn_off_flash)
                isFlashOn = false
            }
        }

        val previewView = getView()?.findViewById<PreviewView>(R.id.previewView)

        // Wait for view to be ready, then start the camera
        previewView!!.post {
            startCamera()
        }

        // Timeout handler
        Handler().postDelayed({
            // After 30000 ms the screen backs out only if isAdded() still holds at that moment.
            if (isAdded()) {
                getActivity()?.onBackPressed()
            }
        }, 30000) // 30 seconds
    }

    /**
     * Returns early when the fragment is detached, because requireContext below would throw.
     */
    private fun startCamera() {
        if (getContext() == null)
            return

        // Setup touch listeners for focus and pinch zoom
        setupTapToFocus()
        setupPinchZoom()

        // The listener runs on the main executor, so cameraProvider is assigned and use cases are
        // bound on the main thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            // If no back camera exists, the failure result is set, lensFacing becomes -1 and
            // binding is still attempted.
            lensFacing = when {
                isBackCameraAvailable() -> CameraSelector.LENS_FACING_BACK
                else -> {
                    finishWithFailure("ISSUE_BACK_CAMERA_NOT_AVAILABLE")
                    -1
                }
            }
            bindCameraUseCases()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    @Throws(CameraInfoUnavailableException::class)
    private fun isBackCameraAvailable(): Boolean {
        // Yields false while no provider has been obtained; hasCamera itself can throw
        // CameraInfoUnavailableException.
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    private fun setupTapToFocus() {
        getView()?.findViewById<PreviewView>(R.id.previewView)!!.setOnTouchListener { view, event ->
            view.performClick()
            // Every event goes to the scale detector first, and pinches or multi-finger touches
            // are consumed without refocusing. The detector is read when the touch happens, so it
            // is already set even though setupPinchZoom runs after this method.
            scaleGestureDetector?.onTouchEvent(event)
            if (scaleGestureDetector?.isInProgress == true || event.pointerCount > 1)
                return@setOnTouchListener true

            // Create focus metering action
            val factory = SurfaceOrientedMeteringPointFactory(
                getView()?.findViewById<PreviewView>(R.id.previewView)!!.width.toFloat(),
                getView()?.findViewById<PreviewView>(R.id.previewView)!!.height.toFloat()
            )
            // The factory is sized to the view, so raw touch coordinates in view pixels map
            // straight to a metering point.
            val point = factory.createPoint(event.x, event.y)
            // One point drives both autofocus and auto-exposure, and CameraX cancels the metering
            // after five seconds.
            val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                .addPoint(point, FocusMeteringAction.FLAG_AE)
                .setAutoCancelDuration(5, TimeUnit.SECONDS)
                .build()

            camera?.cameraControl?.startFocusAndMetering(action)
            true
        }
    }

    private fun setupPinchZoom() {
        val scaleGestureDetector = ScaleGestureDetector(getContext(),
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // Zoom is relative to the current ratio: at 2.0 with a scale factor of 1.1 the
                    // requested ratio is 2.2. Nothing happens before the camera reports a zoom
                    // state.
                    val zoomRatio = camera?.cameraInfo?.zoomState?.value?.zoomRatio
                    val delta = detector.scaleFactor
                    if (zoomRatio != null) {
                        camera?.cameraControl?.setZoomRatio(zoomRatio * delta)
                    }
                    return true
                }
            }
        )

        this.scaleGestureDetector = scaleGestureDetector
    }

    /**
     * Builds the preview and analysis use cases with the same rotation and aspect ratio, so
     * analyzed frames match what the preview shows.
     */
    private fun bindCameraUseCases() {
        // Get screen metrics
        val metrics = DisplayMetrics().apply {
            // Uses the real display metrics of the preview view's display, which include system
            // bar areas, to choose the aspect ratio.
            getView()?.findViewById<PreviewView>(R.id.previewView)!!.display.getRealMetrics(this)
        }

        val screenAspectRatio = chooseAspectRatio(metrics.widthPixels, metrics.heightPixels)
        val rotation = getView()?.findViewById<PreviewView>(R.id.previewView)!!.display.rotation

        val localCameraProvider = cameraProvider
        if (localCameraProvider == null) {
            finishWithFailure("ISSUE_CAMERA_INITIALIZATION_FAILED")
            return
        }

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()

        preview = Preview.Builder()
            .setTargetRotation(rotation)
            .setTargetAspectRatio(screenAspectRatio)
            .build()

        imageAnalyzer = ImageAnalysis.Builder()
            .setTargetRotation(rotation)
            .setTargetAspectRatio(screenAspectRatio)
            .build().also { imageAnalysis ->
                cameraExecutor?.let { executor ->
                    imageAnalysis.setAnalyzer(executor, BitmapAnalyzer { bitmap ->
                        if (bitmap == null)
                            return@BitmapAnalyzer

                        // Crop the bitmap to the view finder frame
                        val cropRect = computeCropRect(bitmap.width, bitmap.height)

                        // Frames are skipped when there is no usable crop rectangle, for example
                        // before the view finder has been measured.
                        if (cropRect != null && cropRect.width() > 0 && cropRect.height() > 0) {
                            val croppedBitmap = Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height())

                            // After a detection, each further frame posts another unbind to the
                            // main thread, because CameraX provider calls must run there.
                            if (isBarcodeAvailable == false) {
                                processBarcodeBitmap(getContext(), croppedBitmap)
                            } else {
                                Handler(Looper.getMainLooper()).post {
                                    localCameraProvider.unbindAll()
                                }
                            }
                        }
                    })
                }
            }

        // Unbind use cases before rebinding
        localCameraProvider.unbindAll()

        try {
            // Bind use cases to camera lifecycle
            camera = localCameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalyzer)

            // Attach preview to view
            preview?.setSurfaceProvider(getView()?.findViewById<PreviewView>(R.id.previewView)!!.surfaceProvider)

        } catch (exc: Exception) {
            finishWithFailure("ISSUE_CAMERA_USE_CASE_BIND_FAILED")
        }

    }

    /**
     * Called from the analyzer thread and synchronized on the fragment instance. Returns null
     * unless a framing rect exists and the view finder width and height are not zero.
     */
    @Synchronized
    fun computeCropRect(imageWidth: Int, imageHeight: Int): Rect? {
        // Framing rect of the view finder
        var rect: Rect? = getView()?.findViewById<ViewFinderView>(R.id.viewFinder)?.getFramingRect()
        val viewFinderWidth: Int? =  getView()?.findViewById<ViewFinderView>(R.id.viewFinder)?.width
        val viewFinderHeight: Int? =  getView()?.findViewById<ViewFinderView>(R.id.viewFinder)?.height

        if (rect != null && (viewFinderWidth == null || viewFinderWidth != 0) && (viewFinderHeight == null || viewFinderHeight != 0)) {
            // Create a deep copy to avoid modifying the original rect
            rect = Rect(rect)

            // Each axis is scaled only when the image is smaller than the view finder on that
            // axis; otherwise the view finder coordinates are used unchanged. For example, with a
            // view finder width of 1080, an image width of 480 and a left edge of 140, the new
            // left is 140 * 480 / 1080 = 62 after integer division.
            val (previewWidth, previewHeight) = viewFinderWidth!! to viewFinderHeight!!

            // Scale the rect down when the image is smaller than the view finder
            if (imageWidth < previewWidth) {
                rect.left = rect.left * imageWidth / previewWidth
                rect.right = rect.right * imageWidth / previewWidth
            }
            if (imageHeight < previewHeight) {
                rect.top = rect.top * imageHeight / previewHeight
                rect.bottom = rect.bottom * imageHeight / previewHeight
            }

            return rect
        }
        return null
    }

    /**
     * Picks the CameraX ratio nearest to the display's long-to-short side ratio, and ties go to
     * 4:3. A 1080x2340 display gives 2.17, which is 0.39 from 16:9 and 0.83 from 4:3, so 16:9 is
     * chosen.
     */
    private fun chooseAspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height).toDouble()
        return if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    private fun processBarcodeBitmap(context: Context?, bitmap: Bitmap) {
        // Runs on the analyzer thread; the first call creates the detector and caches it in the
        // field for later frames.
        val barcodeDetector = this.barcodeDetector
            ?: BarcodeDetector.Builder(context).setBarcodeFormats(0).build().also { this.barcodeDetector = it }

        // A detector that is not operational cannot decode, so the scan ends with a failure code
        // instead of looping on every frame.
        if (!barcodeDetector.isOperational()) {
            finishWithFailure("ISSUE_BARCODE_DETECTOR_FAILED")
            return
        }

        val frame = Frame.Builder().setBitmap(bitmap).build()
        val barcodes = barcodeDetector.detect(frame)

        // Only the first detected barcode is used. The flag is set before the result is delivered,
        // so frames arriving during the delay are not decoded again.
        if (barcodes.size() > 0) {
            isBarcodeAvailable = true
            val thisCode = barcodes.valueAt(0)
            val rawValue = thisCode.rawValue

            // Play success sound
            val toneGen = ToneGenerator(AudioManager.STREAM_MUSIC, 100)
            toneGen.startTone(88, 150)

            // Deliver the result after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                finishWithSuccess(rawValue)
            }, 2000)
        }
    }

    /**
     * Returns RESULT_OK with the decoded value under the same "barcode_result" extra that failures
     * use, so callers tell the two apart by the result code.
     */
    private fun finishWithSuccess(barcodeValue: String) {
        val data = Intent().apply {
            putExtra("barcode_result", barcodeValue)
        }
        getActivity()?.run {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * The error code string goes into the same extra as a scanned value, with RESULT_CANCELED as
     * the result code.
     */
    private fun finishWithFailure(errorCode: String) {
        val data = Intent().apply {
            putExtra("barcode_result", errorCode)
        }
        getActivity()?.run {
            setResult(Activity.RESULT_CANCELED, data)
            finish()
        }
    }

    override fun onDestroy() {
        // Release is queued on the analysis executor, so it runs only after any frame already
        // submitted has finished using the detector.
        cameraExecutor?.execute {
            barcodeDetector?.release()
            barcodeDetector = null
        }
        super.onDestroy()
    }

    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        // Only the main navigation button triggers back navigation, but every navigation click is
        // reported as handled.
        if (v.id == R.id.btnMainNavigation) {
            getActivity()?.onBackPressed()
        }

        return true
    }

    companion object {
        private const val CAMERA_TIMEOUT = 30L
        /**
         * Reference ratios that chooseAspectRatio compares the display against.
         */
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }
}
