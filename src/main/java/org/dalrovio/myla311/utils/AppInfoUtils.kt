/*
 * Reads the app's package name and signing fingerprint, and orders video entries by publish date.
 * sortVideos places dated videos newest first, using VideoDateComparator, ahead of undated ones.
 */
package org.dalrovio.myla311.utils

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import com.google.common.io.BaseEncoding
import org.dalrovio.myla311.model2.VideoEntry
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppInfoUtils {

    /**
     * Return current app package name.
     *
     * @return Package name.
     */
    fun getPackageName(): String? {
        return ResourceUtils.getContext().packageName
    }

    /**
     * Return current app signature hash.
     *
     * @return The signature hash.
     */
    @SuppressLint("PackageManagerGetSignatures")
    fun getSignatureHash(): String? {
        try {
            val signatures = ResourceUtils.getContext().packageManager
                    .getPackageInfo(ResourceUtils.getContext().packageName, PackageManager.GET_SIGNATURES)
                    .signatures
            // Only the first signature is hashed. An empty array, or a lookup or digest failure,
            // gives null.
            if (signatures.size > 0) {
                val signature = signatures[0]
                val md = MessageDigest.getInstance("SHA-1")
                md.update(signature.toByteArray())
                // A SHA-1 digest is 20 bytes, so the result is 40 hex characters.
                return BaseEncoding.base16().encode(md.digest())
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return null
    }

    class VideoDateComparator : Comparator<VideoEntry?> {

        /**
         * b is parsed before a, so later dates sort first. Both dates must be non-empty and match
         * "MM-dd-yyyy hh:mm a", or parse throws.
         */
        override fun compare(a: VideoEntry?, b: VideoEntry?): Int {
            val format = SimpleDateFormat("MM-dd-yyyy hh:mm a", Locale.getDefault())
            val mDate: Date = format.parse(b?.publishedDate ?: "")
            val format1 = SimpleDateFormat("MM-dd-yyyy hh:mm a", Locale.getDefault())
            val mDate2: Date = format1.parse(a?.publishedDate ?:"")
            return mDate.compareTo(mDate2)
        }
    }

    fun sortVideos(videos: List<VideoEntry?>): List<VideoEntry>{
        // Nulls are dropped. Entries with no date are kept away from the comparator and appended
        // after the dated ones, in their input order.
        val listWithNonEmptyDate = videos.filterNotNull().filter { !it.publishedDate.isNullOrEmpty() }.sortedWith(VideoDateComparator())
        val listWithDateAsNull = videos.filterNotNull().filter { it.publishedDate.isNullOrEmpty() }
        val sortedVideos =  ArrayList<VideoEntry>()
        sortedVideos.addAll(listWithNonEmptyDate)
        sortedVideos.addAll(listWithDateAsNull)
        return sortedVideos
    }

}
