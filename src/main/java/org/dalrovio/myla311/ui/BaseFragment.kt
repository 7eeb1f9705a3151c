package org.dalrovio.myla311.ui

import com.welmelio.android.support.app.g_2
import io.reactivex.disposables.CompositeDisposable

/**
 * Disposables added to compositeDisposable are disposed when N1 runs, before the superclass
 * handles N1.
 */
open class BaseFragment: g_2() {

    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun N1() {
        compositeDisposable.dispose()
        super.N1()
    }

}
