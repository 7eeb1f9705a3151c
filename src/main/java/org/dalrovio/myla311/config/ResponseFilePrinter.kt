package org.dalrovio.myla311.config

import android.content.Context
import com.ralvitia.networklib.network.NetworkManager
import java.io.File

/**
 * Appends the network library's request/response log to a file in the app's files folder.
 */
class ResponseFilePrinter(context: Context) : NetworkManager.ResponsePrinter {

    private val folder: File = context.applicationContext.filesDir

    override fun printResponse(fileName: String?, responseText: String?, forceEnabled: Boolean) {
        // A missing name or text writes nothing. forceEnabled is not consulted.
        if (fileName == null || responseText == null) return
        // appendText creates the file if needed and never truncates it, so the log keeps growing.
        File(folder, fileName).appendText(responseText + "\n")
    }
}
