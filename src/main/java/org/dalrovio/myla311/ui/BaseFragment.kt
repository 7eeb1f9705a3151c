package org.dalrovio.myla311.ui

import com.welmelio.android.support.app.NavigationDrawerFragment
import io.reactivex.disposables.CompositeDisposable

/**
 * Disposables added to compositeDisposable are disposed when onDestroy runs, before the
 * superclass handles onDestroy.
 */
open class BaseFragment: NavigationDrawerFragment() {

    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

}
