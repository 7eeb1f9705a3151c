/*
 * Turns a `NetworkRequest` into a blocking Retrofit call and maps the outcome into a
 * `CallResponse`. Each `execute*` method builds a `RetrofitApi` through `getService` from the
 * request's base URL and timeout, picks the interface method that matches the request's body and
 * params, then hands the `Call` to `executeCall`. While a tagged call runs, `executeCall` stores
 * it in `callMap` so that `cancelCallByTag` can cancel it, and removes it afterwards. Downloads
 * skip `executeCall`: they run the call directly and pass a successful body to `saveFile`, which
 * writes it to disk and reports the file path.
 */
package com.ralvitia.networklib.retrofit

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.ralvitia.networklib.network.CallResponse
import com.ralvitia.networklib.network.Download
import com.ralvitia.networklib.network.Error as CoreError
import com.ralvitia.networklib.network.FileResponse
import com.ralvitia.networklib.network.MultimediaRequest
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.NetworkRequestExecutor
import com.ralvitia.networklib.network.Tag
import com.ralvitia.networklib.utils.prepareFilePart
import com.ralvitia.networklib.utils.prepareJsonPart
import com.ralvitia.networklib.utils.toFile
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import java.io.File
import java.io.InputStream

/**
 * RetrofitRequestExecutor is responsible for executing all calls made by third party library being used by networklib
 */
class RetrofitRequestExecutor {

    /**
     * Holds in-flight tagged calls keyed by the request's tag plus its `requestTime`, so two
     * requests sharing a tag get separate entries.
     */
    private val callMap = HashMap<Tag, Call<ResponseBody>>()

    /**
     * Handles creation of multipart map and returns a pair of relevant mapped data
     * @param request  NetworkRequest containing params to be handled
     */
    private fun <T> createMultipartMap(request: NetworkRequest<out T>): Pair<HashMap<String, RequestBody>, ArrayList<Pair<String, String>>?> {
        // The list of string pairs is returned unchanged; `executePost` turns it into file parts
        // through `prepareFilePart`.
        val arrayList = (request.body as MultimediaRequest).multibody
        // For example, a `null` `jsonKey` puts the JSON under a part named "data".
        val jsonPart = (request.body as MultimediaRequest).jsonKey ?: "data"
        val dataInHashMap = HashMap<String, RequestBody>()
        // Gson serializes the whole `MultimediaRequest`, so the JSON part carries every field Gson
        // includes, `multibody` among them.
        val jsonObject = Gson().toJson(request.body)
        dataInHashMap[jsonPart] = prepareJsonPart(jsonObject)
        return Pair(dataInHashMap, arrayList)
    }

    /**
     * Saves the downloaded response body to the file described by the download
     */
    private fun saveFile(forDownload: Download, response: Response<ResponseBody>): CallResponse {
        // An empty `parentDirectory` falls back to the external storage root.
        var dirPath = forDownload.parentDirectory
        if (dirPath.isEmpty()) dirPath = Environment.getExternalStorageDirectory().toString()
        // For example, `parentDirectory` "/sdcard/app", `folderName` "Docs" and `fileName` "a.pdf"
        // give "/sdcard/app/Docs/a.pdf".
        val filePath = "$dirPath/${forDownload.folderName}/${forDownload.fileName}"
        var permissionGranted = true
        // Runtime permission checks exist only from API 23; below that the loop is skipped and the
        // flag stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mutableListOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).forEach {
                val result = ContextCompat.checkSelfPermission(
                    NetworkRequestExecutor.restConfig.contextWrapper.context,
                    it
                )
                // Both permissions must be granted: one denial makes the write branch unreachable.
                if (result != PackageManager.PERMISSION_GRANTED) permissionGranted =
                    false
            }
        }
        return if (permissionGranted) {
            val directoryFile = File(dirPath, forDownload.folderName)
            if (!directoryFile.exists()) directoryFile.mkdirs()
            val fileObject = File(filePath)
            // An existing file is deleted and recreated, so bytes from an earlier download cannot
            // remain.
            if (!fileObject.exists()) fileObject.createNewFile() else {
                fileObject.delete()
                fileObject.createNewFile()
            }
            (response.body()?.byteStream() as InputStream).toFile(filePath)
            // On success, the response is the JSON of a `FileResponse` holding the saved path, not
            // the downloaded content.
            CallResponse(
                response = Gson().toJson(FileResponse(filePath)),
                error = null,
                headerCode = response.code(),
                throwable = null
            )
        } else {
            // The HTTP code is kept even though nothing was written.
            CallResponse(
                error = CoreError(
                    "",
                    "Can't download file due to failed permissions"
                ),
                headerCode = response.code(),
                throwable = null
            )
        }
    }

    /**
     * Cancels all requests with the given tag
     * @param tag  all requests with this tag will be cancelled
     */
    internal fun cancelCallByTag(tag: String) {
        // Matches on the tag alone, so every running call with that tag is cancelled whatever its
        // time. Entries stay in the map until `executeCall` removes them.
        callMap.keys.filter { it.tag == tag }.forEach {
            callMap[it]?.cancel()
        }
    }

    /**
     * Executes the prepared Call made by the third party Retrofit Library
     * @param call  Call to be executed
     * @param request originating NetworkRequest
     */
    fun <T> executeCall(call: Call<ResponseBody>, request: NetworkRequest<out T>): CallResponse {
        // The call is registered before `execute` so that a cancel from another thread can reach
        // it while it blocks.
        request.tag?.let {
            val tag = Tag(it, request.requestTime)
            callMap[tag] = call
        }
        val callResponse: CallResponse = try {
            // This blocks the calling thread until the response arrives or the call fails.
            val response: Response<ResponseBody> = call.execute()   //Generate Retrofit Wrapped Response
            request.setResponseTime()
            if (response.isSuccessful) {    //Returns a successful result
                val body = response.body()?.string()    //Parse Response Body
                // An empty body becomes "{}", so later JSON parsing receives an object. A `null`
                // body stays `null`.
                val newBody = if(body == ""){
                    "{}"
                }else{
                    body
                }
                CallResponse(
                    response = newBody,     //Map Call Response from received data
                    error = null,
                    headerCode = response.code(),
                    throwable = null
                )
            } else {    //Returns an error result
                // A non-2xx status still returns normally, with the error body text and HTTP
                // message.
                CallResponse(
                    error = CoreError(response.errorBody()?.string(), response.message()), //Map Error Response using received data
                    headerCode = response.code(),
                    throwable = null
                )
            }
        } catch (exception: Exception) {
            // Every exception lands here, including the `IOException` Retrofit throws when a call
            // is cancelled. The stack trace text goes into `response` and the exception into
            // `throwable`.
            CallResponse(
                response = Log.getStackTraceString(exception),
                throwable = exception
            )
        }
        if (callMap.isNotEmpty()) {
            request.tag?.let {
                // Rebuilds a `Tag` equal to the key built before the call, from the same tag and
                // `requestTime`.
                val tag = Tag(it, request.requestTime)
                callMap.remove(tag)
            }
        }
        return callResponse
    }

    /**
     * Executes DELETE request
     */
    fun <T> executeDelete(request: NetworkRequest<out T>): CallResponse {
        val service = getService(request)
        // A request with a body goes to `deleteBody`; otherwise the params are sent as query
        // parameters.
        val call: Call<ResponseBody> = if (request.body != null) service.deleteBody(
            request.endPoint,
            request.body!!,
            headers = request.headers.orEmpty()
        ) else service.delete(request.endPoint, headers = request.headers.orEmpty(), request.params as HashMap<String, String>)
        return executeCall(call, request)
    }

    /**
     * Executes File Download request
     */
    fun <T> executeDownload(request: NetworkRequest<out T>): CallResponse {
        val service = getService(request)
        // `isPost` selects between a streaming GET and a streaming POST. The call runs here rather
        // than in `executeCall`, so it is never placed in `callMap`, and exceptions from `execute`
        // reach the caller.
        val response: Response<ResponseBody> = if (!(request.getRequestType() as Download).isPost) {
            service.downloadFile(request.endPoint, headers = request.headers.orEmpty()).execute()
        } else {
            service.downloadFilePost(request.endPoint, body = request.body ?: Any(), headers = request.headers.orEmpty()).execute()
        }
        return if (response.isSuccessful) {
            saveFile(request.requestType as Download, response)
        } else CallResponse(
            error = CoreError(
                response.errorBody()?.string(),
                response.message()
            ),
            headerCode = response.code(),
            throwable = null
        )
    }

    /**
     * Executes Form URL Encoded POST request
     */
    fun <T> executeFormUrlEncodedPost(request: NetworkRequest<out T>): CallResponse {
        val service = getService(request)
        val mFormBodyParams=HashMap<String,String>()

        val mFileParts=ArrayList<MultipartBody.Part>()
        val decomposedBody=HashMap<String, RequestBody>()
        // String values go to both the form map and the text parts. `MultipartBody.Part` values
        // are collected as file parts, and values of any other type are dropped.
        request.params?.forEach { (t, u) ->
            if(u is String) {
                mFormBodyParams.put(t,u)
                decomposedBody[t] = prepareJsonPart(u)
            }else if (u is MultipartBody.Part) {
                mFileParts.add(u)
            }
        }

        // For example, params {"name":"a"} are sent form-encoded, while {"name":"a","file":part}
        // become a multipart request with a "name" text part plus the file part.
        val call: Call<ResponseBody> = if (mFileParts.isEmpty()) {
            // The text parts are needed only in the multipart branch.
            decomposedBody.clear()
            service.formUrlEncodedPostRequest(
                request.endPoint,
                mFormBodyParams,
                headers = request.headers.orEmpty()
            )
        } else {
            service.postRequestMultipart(
                request.endPoint,
                mFileParts,
                decomposedBody,
                request.headers.orEmpty()
            )
        }
        return executeCall(call, request)
    }

    /**
     * Executes GET request
     */
    fun <T> executeGet(request: NetworkRequest<out T>): CallResponse {
        val service = getService(request)
        // Params become query parameters.
        val call: Call<ResponseBody> = service.getRequest(
            request.endPoint,
            headers = request.headers.orEmpty(), params = request.params as HashMap<String, String>
        )
        return executeCall(call, request)
    }

    /**
     * Executes PATCH request
     */
    @Suppress("unused")
    fun <T> executePatch(request: NetworkRequest<out T>): CallResponse {
        getService(request)
        TODO("Add functionality to execute patch request")
    }

    /**
     * Executes POST request
     */
    fun <T> executePost(request: NetworkRequest<out T>): CallResponse {
        val service = getService(request)
        // A `MultimediaRequest` is sent as multipart: the JSON part plus file parts built from the
        // string pairs, or none when `prepareFilePart` returns `null`. Any other body is posted
        // through the converter.
        val call: Call<ResponseBody> = if (request.body is MultimediaRequest) {
            val requestMap = createMultipartMap(request)
            service.postRequestMultipart(
                request.endPoint,
                partMap = requestMap.first,
                headers = request.headers.orEmpty(),
                parts = prepareFilePart(requestMap.second) ?: ArrayList()
            )
        } else
            service.postRequest(
                request.endPoint,
                body = request.body ?: Any(),
                headers = request.headers.orEmpty()
            )
        return executeCall(call, request)
    }

    /**
     * Executes PUT request
     */
    fun <T> executePut(request: NetworkRequest<out T>): CallResponse {
        val service = getService(request)
        var call: Call<ResponseBody>? = null
        // The presence of a body selects between `putBodyRequest` and the body-less `putRequest`.
        if (request.body != null) {
            call = service.putBodyRequest(
                request.endPoint,
                body = request.body!!,
                headers = request.headers.orEmpty()
            )
        } else {
            call = service.putRequest(request.endPoint, headers = request.headers.orEmpty())
        }
        return executeCall(call, request)
    }

    /**
     * Returns the third party library service for the base url and timeout of the request
     * @param request Network request containing the base Url and timeout
     */
    fun <T> getService(request: NetworkRequest<out T>): RetrofitApi =
        ServiceGenerator.createService(
            RetrofitApi::class.java,
            request.baseUrl ?: "",
            timeout = request.timeout
        )
}
