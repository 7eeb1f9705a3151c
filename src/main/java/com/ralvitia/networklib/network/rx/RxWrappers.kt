/*
 * Runs blocking network calls on RxJava's IO scheduler and delivers results on the Android main
 * thread. The plain observable builder emits one value from its block and completes. The two
 * subscribing helpers call beforeStart synchronously, then subscribe and route the value to
 * onSuccess or onError, with thrown exceptions turned into an ApiError via getApiError. Each
 * returns its Disposable so the caller can cancel it, for example by adding it to a
 * CompositeDisposable with addTo.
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
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Adds this [Disposable] to the given [CompositeDisposable].
 */
internal fun Disposable.addTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}

/**
 * Nothing runs until a subscriber attaches; block runs once per subscription.
 */
internal fun completable(block: () -> Unit) =
        Completable.fromRunnable { block() }

/**
 * Emits block's result once and completes, skipping both if already disposed; a null result throws
 * from !!, which create delivers to onError.
 */
internal fun <T> observable(block: () -> T) = Observable.create<T> { emitter ->
    if (!emitter.isDisposed) {
        emitter.onNext(block()!!)
        emitter.onComplete()
    }
}

internal fun <T : NetworkResponse> observable(
        block: () -> T?,
        beforeStart: () -> Unit = {},
        onSuccess: (T?) -> Unit,
        onError: (ApiError) -> Unit = {})
        : Disposable {
    // Runs on the calling thread, before any IO work is scheduled.
    beforeStart()
    return observable(block)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp -> //onNext
                resp?.let { response ->
                    response.apiError?.let {
                        // Status code -4003 ends the active session and logs out
                        if(it.status.statusCode == -4003 && AuthManager.isSessionActive){
                            // Example: statusCode -4003 with an active session ends the session
                            // and passes errorCode and logCampId to logout in a Bundle; neither
                            // callback runs.
                            AuthManager.endSession()
                            var bundle = Bundle()
                            bundle.putInt("EXTRA_LOGOUT_ERROR_CODE", it.status.errorCode)
                            bundle.putString("EXTRA_LOGOUT_LOG_CAMP_ID", it.status.logCampId)
                            NetworkRequestExecutor.logout(bundle)
                        } else if(it.formatApiError().shouldReturnError)
                            // When shouldReturnError is false the error is dropped and the caller
                            // gets no callback.
                            onError(it.formatApiError())
                    }
                }
                // A null block result never reaches here, because !! in observable sends it down
                // the error path.
                if(resp?.apiError == null)
                    onSuccess(resp)
            }, { exception -> //onError
                onError(exception.getApiError())
            })
}

internal fun <T> observableGeneric(
        block: () -> RestResponse<T>,
        beforeStart: () -> Unit = {},
        onSuccess: (T) -> Unit,
        onError: (ApiError) -> Unit = {})
        : Disposable {
    beforeStart()
    return observable(block)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp -> //onNext
                if (resp.data != null)
                    // Otherwise a non-null status becomes a formatted ApiError; with a null status
                    // neither callback runs.
                    onSuccess(resp.data!!)
                else
                    resp.status?.run {
                        onError(ApiError(this).formatApiError())
                    }

            }, { exception -> //onError
                onError(exception.getApiError())
            })
}

/**
 * The value is computed eagerly by the caller; a null throws from !! and arrives as onError.
 */
internal fun <T> toObservable(o: T): Observable<T> = Observable.create { emitter ->
    emitter.onNext(o!!)
    emitter.onComplete()
}
