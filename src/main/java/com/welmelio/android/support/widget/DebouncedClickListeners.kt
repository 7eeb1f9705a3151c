/*
 * Kotlin extension and top-level forms, both passing the view and listener to
 * DebouncedClickListener.setDebouncedClickListener.
 */
package com.welmelio.android.support.widget

import android.view.View

/**
 * Kotlin forms of [DebouncedClickListener.setDebouncedClickListener].
 */
fun View.setDebouncedClickListener(listener: View.OnClickListener) {
    DebouncedClickListener.setDebouncedClickListener(this, listener)
}

/**
 * The JVM name keeps this from clashing with the extension, which compiles to the same static
 * signature.
 */
@JvmName("setDebouncedClickListenerOn")
fun setDebouncedClickListener(view: View, listener: View.OnClickListener) {
    DebouncedClickListener.setDebouncedClickListener(view, listener)
}
