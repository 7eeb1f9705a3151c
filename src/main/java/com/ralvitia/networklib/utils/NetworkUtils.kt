package com.ralvitia.networklib.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import androidx.core.text.HtmlCompat
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequestExecutor
import com.ralvitia.networklib.remoteupdate.Message
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.BindException
import java.net.ConnectException
import java.net.HttpRetryException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URISyntaxException
import java.net.URLConnection
import java.net.UnknownHostException
import java.net.UnknownServiceException

/**
 * The body status code that marks a successful call; the app sets its own value at start.
 */
var CODE_RESPONSE_SUCCESSFUL: Int = 200

/**
 * Language of the messages the library picks ("en", "es", ...).
 */
var currentLanguage: String = "en"

/**
 * The currentLanguage setter already compiles to setCurrentLanguage(String) in this file's class,
 * so this extension needs another JVM name.
 */
@JvmName("useLanguage")
fun String.setCurrentLanguage() {
    currentLanguage = this
}

// Error codes given to a failure that never got an answer from the server, one for each kind of
// exception.
const val NO_CONNECTIVITY_CODE = 8007
/**
 * The message provider looks up its text by these codes, so each must stay distinct.
 */
const val UNKNOWN_ERROR_CODE = 6000
const val IO_EXCEPTION_CODE = 6001
const val BIND_EXCEPTION_CODE = 6002
const val CONNECT_EXCEPTION_CODE = 6003
const val HTTP_RETRY_EXCEPTION_CODE = 6004
const val MALFORMED_URL_CODE = 6005
const val NO_ROUTE_TO_HOST_CODE = 6006
const val PORT_UNREACHABLE_CODE = 6007
const val PROTOCOL_EXCEPTION_CODE = 6008
const val SOCKET_EXCEPTION_CODE = 6009
const val SOCKET_TIMEOUT_CODE = 6010
const val UNKNOWN_HOST_CODE = 6011
const val UNKNOWN_SERVICE_CODE = 6012
const val URI_SYNTAX_EXCEPTION_CODE = 6013

/**
 * True when the device has an active, connected network.
 */
@JvmName("isContextConnected")
fun Context.isConnected(): Boolean {
    // A missing service or no active network both read as not connected.
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return manager?.activeNetworkInfo?.isConnected == true
}

/**
 * Compiles to the same JVM signature as the extension above, which is why that one carries its own
 * JvmName.
 */
fun isConnected(context: Context): Boolean = context.isConnected()

/**
 * Turns an exception into the Message shown to the user: the code of its kind, the provider's text
 * for that code, and the exception's own text as the localized error message.
 */
fun Throwable.getMessageFromThrowable(): Message {
    // Subclasses are tested before their parents.
    val code = when (this) {
        is NoConnectivityException -> NO_CONNECTIVITY_CODE
        is BindException -> BIND_EXCEPTION_CODE
        is ConnectException -> CONNECT_EXCEPTION_CODE
        is NoRouteToHostException -> NO_ROUTE_TO_HOST_CODE
        is PortUnreachableException -> PORT_UNREACHABLE_CODE
        is SocketException -> SOCKET_EXCEPTION_CODE
        is SocketTimeoutException -> SOCKET_TIMEOUT_CODE
        is UnknownHostException -> UNKNOWN_HOST_CODE
        is HttpRetryException -> HTTP_RETRY_EXCEPTION_CODE
        is MalformedURLException -> MALFORMED_URL_CODE
        is ProtocolException -> PROTOCOL_EXCEPTION_CODE
        is UnknownServiceException -> UNKNOWN_SERVICE_CODE
        is URISyntaxException -> URI_SYNTAX_EXCEPTION_CODE
        is IOException -> IO_EXCEPTION_CODE
        else -> UNKNOWN_ERROR_CODE
    }
    // When there is no provider, or the provider has nothing for the code, a Message is built here
    // instead.
    val message = NetworkRequestExecutor.messageProvider?.getMessage(code)
        ?: Message(errorCode = code, message = message ?: "")
    // Both codes are overwritten even on a provider's Message, so a SocketTimeoutException always
    // yields 6010.
    message.errorCode = code
    message.statusCode = code
    // Falls back to toString(), the class name plus message, when there is no localized message.
    message.localizedErrorMessage = localizedMessage ?: toString()
    return message
}

/**
 * The extension and this function share a JVM signature; the JvmName keeps them apart.
 */
@JvmName("messageFromThrowable")
fun getMessageFromThrowable(throwable: Throwable): Message = throwable.getMessageFromThrowable()

fun Throwable.getApiError(): ApiError = ApiError(status = getMessageFromThrowable(), t = this)

@JvmName("apiErrorOf")
fun getApiError(throwable: Throwable): ApiError = throwable.getApiError()

/**
 * Prepares the error for the caller: its message as formatted text (with the LogCamp id when one
 * was attached), and a call cancelled through its tag is not returned as an error.
 */
fun ApiError.formatApiError(): ApiError {
    // Only an IOException whose message is exactly "Canceled" is treated as a cancelled call; any
    // other text still returns as an error.
    if (t is IOException && t?.message == "Canceled") {
        shouldReturnError = false
    }
    // When an id is set, it is appended on a new line in small text.
    val text = if (status.logCampId.isNotEmpty()) {
        "${status.message}<br><small>${status.logCampId}</small>"
    } else {
        status.message
    }
    // The text is parsed as HTML, so markup inside the message is rendered rather than shown.
    status.formattedMessage = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    return this
}

/**
 * One multipart file part per (part name, file path or file uri) pair; pairs whose file does not
 * exist are left out. Returns null when no part could be made.
 */
fun prepareFilePart(files: List<Pair<String?, String?>>?): ArrayList<MultipartBody.Part>? {
    val parts = ArrayList<MultipartBody.Part>()
    // A null list, or pairs with a null name or empty path, produce no parts.
    files?.forEach { (name, path) ->
        if (name == null || path.isNullOrEmpty()) return@forEach
        val file = File(Uri.parse(path).path ?: path)
        if (!file.exists()) return@forEach
        // "b.jpg" gives "image/jpeg"; unknown extensions fall back to application/octet-stream.
        val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        parts.add(MultipartBody.Part.createFormData(name, file.name, RequestBody.create(MediaType.parse(type), file)))
    }
    // Empty becomes null, including when every file was missing.
    return if (parts.isEmpty()) null else parts
}

/**
 * Same JVM signature as prepareFilePart(List) above, hence the separate JvmName.
 */
@JvmName("prepareFileParts")
fun List<Pair<String?, String?>>.prepareFilePart(): ArrayList<MultipartBody.Part>? = prepareFilePart(this)

/**
 * A text part of a multipart request (a JSON document or a plain value).
 */
fun prepareJsonPart(value: String): RequestBody = RequestBody.create(MediaType.parse("text/plain"), value)

/**
 * Copies the stream into the file at path and closes the stream.
 */
fun InputStream.toFile(path: String) {
    // Both streams close even if copying throws. An existing file is overwritten, and the parent
    // directory must already exist.
    use { input -> File(path).outputStream().use { input.copyTo(it) } }
}
