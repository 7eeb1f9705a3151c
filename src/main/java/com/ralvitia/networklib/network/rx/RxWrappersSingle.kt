/*
 * Wraps a blocking call in an RxJava Single that runs on the io scheduler and delivers its result
 * on the Android main thread. The NetworkResponse variant looks at the response's apiError: status
 * -4003 with an active session ends the session and asks NetworkRequestExecutor to log out, other
 * errors reach onError only when their formatted form has shouldReturnError set, and only
 * error-free responses reach onSuccess. singleGeneric unwraps RestResponse data or turns its
 * status into an ApiError. Both return the Disposable, which the caller keeps to cancel delivery.
 */
package com.ralvitia.networklib.network.rx

import android.os.Bundle
import com.ralvitia.networklib.auth.AuthManager
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequestExecutor
import com.ralvitia.networklib.network.NetworkResponse
import com.ralvitia.networklib.network.RestResponse
import com.ralvitia.networklib.utils.formatApiError
import com.ralvitia.networklib.utils.getApiError
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The block runs only if the subscriber has not already disposed, and a null result fails the !!
 * so the Single errors instead of succeeding.
 */
inline fun <T> single(crossinline block: () -> T): Single<T> =
    Single.create { singleEmitter -> if (!singleEmitter.isDisposed) singleEmitter.onSuccess(block()!!) }

fun <T : NetworkResponse> single(
    block: () -> T?,
    beforeStart: () -> Unit = {},
    onSuccess: (response: T) -> Unit,
    onError: (apiError: ApiError) -> Unit = {}
): Disposable =
    block
        .run {
            // Runs synchronously on the calling thread, before the subscription starts any
            // background work.
            beforeStart()

            // Here `this` is block, and the one-argument call resolves to the inline single above,
            // so a null response reaches the error lambda rather than onSuccess.
            single(block)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it?.apiError?.let { apiError ->
                        if (apiError.status.statusCode == -4003 && AuthManager.isSessionActive) {
                            AuthManager.endSession()

                            // The logout request carries the error code and log id in a Bundle,
                            // and onError is not called on this path.
                            Bundle().apply {
                                putInt(
                                    "EXTRA_LOGOUT_ERROR_CODE",
                                    apiError.status.errorCode
                                )
                                putString(
                                    "EXTRA_LOGOUT_LOG_CAMP_ID",
                                    apiError.status.logCampId
                                )
                                NetworkRequestExecutor.logout(this)
                            }

                        } else if (apiError.formatApiError().shouldReturnError) {
                            onError(apiError.formatApiError())
                        }
                    }

                    // A response with an apiError whose formatted form has shouldReturnError false
                    // reaches neither callback.
                    if (it?.apiError == null) it?.let(onSuccess)
                }, { onError(getApiError(it)) })
        }

fun <T> singleGeneric(
    block: () -> RestResponse<T>,
    beforeStart: () -> Unit = {},
    onSuccess: (response: T) -> Unit,
    onError: (apiError: ApiError) -> Unit = {}
): Disposable =
    block
        .run {
            beforeStart()

            single(block)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Non-null data goes to onSuccess; otherwise the status is wrapped in an
                    // ApiError, formatted and sent to onError, and a null status reaches neither
                    // callback.
                    if (it?.data != null) it.data?.let(onSuccess)
                    else it?.status?.run(::ApiError)?.formatApiError()
                        ?.let { error -> onError(error) }
                }, { error ->
                    onError(getApiError(error))
                })
        }
