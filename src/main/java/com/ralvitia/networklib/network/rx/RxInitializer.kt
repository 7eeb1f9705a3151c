package com.ralvitia.networklib.network.rx

import io.reactivex.plugins.RxJavaPlugins

internal object RxInitializer {
    fun initialize() {
        // Errors that RxJava cannot deliver are ignored
        RxJavaPlugins.setErrorHandler { }
    }
}
