/*
 * Pulls the mobile configuration from the server and applies what it returns to local storage.
 * fetchConfigurations reads the stored config and the two stored version records into fields and
 * sends their versions. It then runs syncConfig, syncPlaceCategories and syncPlaceInfo in that
 * order. Each of these reads those fields and returns early unless the server's copy is newer.
 * syncConfig downloads new home images to app storage, saves the config and image changes in one
 * database transaction, sends a synchronous image broadcast and then deletes image files. A
 * config-updated broadcast follows the three syncs.
 */
package org.dalrovio.myla311.remotedatasource

import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import com.ralvitia.networklib.remoteupdate.Message
import com.nostra13.universalimageloader.utils.IoUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.dao.CategoryInfoDao
import org.dalrovio.myla311.dao.CategoryInfoVersionDao
import org.dalrovio.myla311.dao.ConfigurationDao
import org.dalrovio.myla311.dao.HomeImageDao
import org.dalrovio.myla311.dao.PlaceInfoDao
import org.dalrovio.myla311.dao.PlaceInfoVersionDao
import org.dalrovio.myla311.imageloader.HttpImageDownloader
import org.dalrovio.myla311.model.DataUpdates
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.model.VersionInfo
import org.dalrovio.myla311.model2.AppConfiguration
import org.dalrovio.myla311.model2.ImageRecord
import org.dalrovio.myla311.model2.VersionRecord
import org.dalrovio.myla311.model2.VersionedRecord
import org.dalrovio.myla311.request.MobileConfigRequest
import org.dalrovio.myla311.ui.gis.MobileConfigResponse
import org.dalrovio.myla311.utils.FileUtils
import org.dalrovio.myla311.utils.ResourceUtils

class ConfigSync {

    /**
     * These three fields are set by fetchConfigurations before any sync method runs. The sync
     * methods dereference them with !!, so they are only meant to run from there.
     */
    private var currentConfig: AppConfiguration? = null
    private var currentPlaceInfoVersion: VersionedRecord? = null
    private var currentPlaceCategoryInfoVersion: VersionRecord? = null

    /**
     * Deletes the file at imagePath for each record in the list whose status is COMPLETED. Records
     * in other states are left alone, and so is a null or empty list. The list is the one
     * saveConfigData returned, and this runs after the image broadcast.
     */
    private fun deleteCompletedImages(imagesToInsert: List<ImageRecord>?) {
        if (imagesToInsert == null || imagesToInsert.isEmpty()) return

        for (imageRecord in imagesToInsert) {
            if (imageRecord.status == ImageRecord.ImageStatus.COMPLETED) {
                val file = File(imageRecord.imagePath)
                file.delete()
                Log.e("ConfigSync", "image deleted, id = " + file.name)
            }
        }
    }

    /**
     * Streams one image from its imageURL into imageDir, in a file named by its serverId. Returns
     * that file's absolute path, or null if anything throws. Both streams are closed either way.
     */
    private fun downloadImage(
            downloader: HttpImageDownloader,
            image: ImageRecord,
            imageDir: File
    ): String? {

        val imageId = image.serverId

        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            Log.e("ConfigSync", "downloading image, id = $imageId")

            inputStream = downloader.getStream(image.imageURL, null)
            val file = File(imageDir, imageId.toString())
            outputStream = FileOutputStream(file)

            IoUtils.copyStream(inputStream, outputStream, null)
            Log.e("ConfigSync", "image downloaded, id = $imageId")

            return file.absolutePath
        } catch (e: Exception) {
            Log.e("ConfigSync", "failed to download image, id $imageId", e)
        } finally {
            IoUtils.closeSilently(inputStream)
            IoUtils.closeSilently(outputStream)
        }

        return null
    }

    private fun downloadImages(images: List<ImageRecord>?): List<ImageRecord>? {

        // A null or empty list is handed back as it is.
        if (images == null || images.isEmpty()) return images
        val imageDir = File(ResourceUtils.getContext().filesDir, "images")
        val isOk = FileUtils.ensureDirectory(imageDir)

        // If the images directory cannot be made, every record is marked FAILED and no download is
        // tried.
        if (!isOk) {
            for (imageRecord in images) {
                imageRecord.status = ImageRecord.ImageStatus.FAILED
            }

            return images
        }

        val downloader = HttpImageDownloader(ResourceUtils.getContext())

        // Records are updated in place, so the returned list is the same one passed in. Each
        // record gets COMPLETED with its new path, or FAILED, and one failure does not stop the
        // rest.
        for (imageToDownload in images) {
            val imagePath = downloadImage(downloader, imageToDownload, imageDir)

            if (imagePath != null) {
                imageToDownload.imagePath = imagePath
                imageToDownload.status = ImageRecord.ImageStatus.COMPLETED
            } else {
                imageToDownload.status = ImageRecord.ImageStatus.FAILED
            }
        }

        return images
    }

    /**
     * Saves the configuration, inserts the image records and deletes those with the given server
     * ids inside one transaction. If any step throws, setTransactionSuccessful is skipped, so
     * endTransaction in the finally block does not commit and the exception propagates. Returns
     * whatever deleteByServerIds gives back.
     */
    private fun saveConfigData(
            configuration: AppConfiguration,
            imagesToDownload: List<ImageRecord>?,
            serverIdsToDelete: List<Int>?
    ): List<ImageRecord>? {

        val homeImageDao = HomeImageDao()

        try {
            homeImageDao.getDatabase().beginTransaction()

            ConfigurationDao.saveConfiguration(configuration)
            homeImageDao.saveAll(imagesToDownload)
            val balancedImageList = homeImageDao.deleteByServerIds(serverIdsToDelete)

            homeImageDao.getDatabase().setTransactionSuccessful()

            return balancedImageList
        } finally {
            homeImageDao.getDatabase().endTransaction()
        }
    }

    /**
     * sendBroadcastSync runs the registered receivers for this action before it returns, and so
     * before syncConfig deletes any files.
     */
    private fun broadcastImageUpdate() {
        val imageUpdateIntent = Intent("org.myla311.extras.Image")
        LocalBroadcastManager.getInstance(ResourceUtils.getContext()).sendBroadcastSync(imageUpdateIntent)
    }

    private fun syncPlaceInfo(wrapper: DataUpdates) {
        val cityInfoUpdate = wrapper.cityInfoUpdate ?: return

        // Applies the city info update only when the stored version is older than the one the
        // server sent.
        if (!currentPlaceInfoVersion!!.isOlderThan(cityInfoUpdate.cityInfoVersion)) return

        val placeInfoDao = PlaceInfoDao()
        placeInfoDao.syncPlaceInfo(cityInfoUpdate, currentPlaceInfoVersion)
    }

    private fun syncPlaceCategories(wrapper: DataUpdates) {

        val updates = wrapper.placeCategoryUpdates ?: return

        // The same version gate as in syncPlaceInfo, here for category updates against
        // currentPlaceCategoryInfoVersion.
        if (!currentPlaceCategoryInfoVersion!!.isOlderThan(updates.currentVersion)) return

        val categoryInfoDao = CategoryInfoDao()
        categoryInfoDao.applyChanges(updates, currentPlaceCategoryInfoVersion)
    }

    private fun syncConfig(wrapper: DataUpdates) {
        val configuration1 = wrapper.configuration ?: return

        // Unless the stored config version is older than the incoming one, nothing happens, not
        // even the image download.
        if (!currentConfig!!.isConfigVersionOlderThan(configuration1.configVersion)) return

        val facebookFromName = configuration1.facebookFromName

        if (!facebookFromName.isNullOrEmpty()) {
            configuration1.facebookFromName = facebookFromName.replace("\\u2019", "\u2019")
        }

        var imagesToDownload: List<ImageRecord>? = null
        var serverIdsToDelete: List<Int>? = null

        val imagesUpdate = wrapper.homeImagesUpdate

        // Without a home image update both lists stay null, so downloadImages and saveConfigData
        // get null.
        if (imagesUpdate != null) {
            imagesToDownload = imagesUpdate.addedImages
            serverIdsToDelete = imagesUpdate.deletedImages
        }

        // Downloads finish before the transaction in saveConfigData begins, so the transaction
        // holds no network work.
        imagesToDownload = downloadImages(imagesToDownload)
        val imagesToInsert = saveConfigData(configuration1, imagesToDownload, serverIdsToDelete)

        broadcastImageUpdate()
        deleteCompletedImages(imagesToInsert)
    }

    fun fetchConfigurations(): MobileConfigResponse {

        currentConfig = ConfigurationDao.getConfiguration()

        val versionedRecordDao = PlaceInfoVersionDao()
        currentPlaceInfoVersion = versionedRecordDao.findCurrent()

        val placeCategoryInfoVersionDao = CategoryInfoVersionDao()
        currentPlaceCategoryInfoVersion = placeCategoryInfoVersionDao.findCurrent()

        val versionInfo = VersionInfo()
        versionInfo.setConfigVersion(currentConfig!!.configVersion)
        versionInfo.setCityInfoVersion(currentPlaceInfoVersion!!.version)
        versionInfo.setCityInfoCategoryVersion(currentPlaceCategoryInfoVersion!!.version)

        val requestWrapper = MobileConfigRequest()
        DeviceInfo.createDeviceInfo(requestWrapper)
        requestWrapper.setMobileConfigVersions(versionInfo)

        val data = NetworkRequest.Builder<MobileConfigResponse>(Post("myla311router/mylasrbe/1/GetConfigurations"))
                .setBaseUrl(ApiConfig.BASE_URL)
                .body(requestWrapper)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept-Charset", "UTF-8")
                .build()
                .execute()

        // When the reply has no mobileConfigWrapper, nothing is synced. An ApiError with error
        // code 1005 is attached, holding the whole response serialized by Gson, and the response
        // is returned.
        val wrapper = data.mobileConfigWrapper

        if (wrapper == null) {

            val error = ApiError()
            error.response = Gson().toJson(data)

            val message = Message()
            message.errorCode = 1005
            error.status = message

            data.apiError = error
            return data
        }

        // Config with its images goes first, then categories, then place info, and each step
        // checks its own version.
        syncConfig(wrapper)
        syncPlaceCategories(wrapper)
        syncPlaceInfo(wrapper)

        // This uses the asynchronous sendBroadcast, unlike the image broadcast, and is only sent
        // after all three syncs return.
        val configUpdateBroadcast = Intent(ACTION_CONFIG_UPDATED)
        LocalBroadcastManager
                .getInstance(ResourceUtils.getContext()).sendBroadcast(configUpdateBroadcast)

        return data
    }

    companion object {
        private const val ACTION_CONFIG_UPDATED = "com.app.action.CONFIG_UPDATE"
    }
}
