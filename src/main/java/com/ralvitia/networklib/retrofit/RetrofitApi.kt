/*
 * Declares the HTTP calls that the request executor builds through Retrofit: one interface method
 * per verb and body shape, each returning a raw `Call<ResponseBody>` so the caller decides how to
 * read the result. Every method takes the target with `@Url`, which Retrofit resolves against the
 * service's base URL, and an optional header map applied per call.
 */
package com.ralvitia.networklib.retrofit

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 *  Contains all request methods required for performing Connection and Network requests
 */
interface RetrofitApi {

    /**
     * Each `params` entry is appended to the URL as a query parameter.
     */
    @GET
    fun getRequest(@Url endPoint: String,
                   @QueryMap params: Map<String, String> = emptyMap(),
                   @HeaderMap headers: Map<String, String> = emptyMap()): Call<ResponseBody>

    /**
     * The body is serialized by whatever converter the service was built with.
     */
    @POST
    fun postRequest(@Url endPoint: String,
                    @Body body: Any = Any(),
                    @HeaderMap headers: Map<String, String> = emptyMap()): Call<ResponseBody>

    @POST
    @Streaming
    fun downloadFilePost(@Url endPoint: String,
                    @Body body: Any = Any(),
                    @HeaderMap headers: Map<String, String> = emptyMap()): Call<ResponseBody>

    @PUT
    fun putBodyRequest(@Url endPoint: String,
                   @Body body: Any = Any(),
                   @HeaderMap headers: Map<String, String> = emptyMap()): Call<ResponseBody>

    @PUT
    fun putRequest(@Url endPoint: String,
                   @HeaderMap headers: Map<String, String> = emptyMap()): Call<ResponseBody>

    @HTTP(method = "DELETE", hasBody = false)
    fun delete(@Url endPoint: String,
               @HeaderMap headers: Map<String, String> = emptyMap(),
               @QueryMap params: Map<String, String> = emptyMap()): Call<ResponseBody>

    @HTTP(method = "DELETE", hasBody = true)
    fun deleteBody(@Url endPoint: String,
                   @Body body: Any = Any(),
                   @HeaderMap headers: Map<String, String> = emptyMap()): Call<ResponseBody>

    @GET
    @Streaming
    fun downloadFile(@Url endPoint: String,
                     @HeaderMap headers: Map<String, String> = emptyMap()): Call<ResponseBody>

    /**
     * Sends `fields` as an `application/x-www-form-urlencoded` body.
     */
    @FormUrlEncoded
    @POST
    fun formUrlEncodedPostRequest(@Url endPoint: String,
                                  @FieldMap fields: Map<String, String> = emptyMap(),
                                  @FieldMap parts: Map<String, MultipartBody.Part> = emptyMap(),
                                  @HeaderMap headers: Map<String, String> = emptyMap()): Call<ResponseBody>

    @POST
    fun formUrlEncodedPostRequestBody(@Url endPoint: String,
                                  @Body body: Map<String,String> = emptyMap(),
                                  @HeaderMap headers: Map<String, String> = emptyMap()): Call<ResponseBody>

    @Multipart
    @POST
    fun postRequestMultipart(@Url endPoint: String,
                             @Part parts: ArrayList<MultipartBody.Part>,
                             @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>,
                             @HeaderMap headers: Map<String, String> = emptyMap()): Call<ResponseBody>
}
