/*
 * Runs the submitted blocks one after another, in submission order, on a single shared background
 * thread.
 */
package com.ralvitia.networklib.db

import java.util.concurrent.Executors

private val IO_EXECUTOR = Executors.newSingleThreadExecutor()

fun ioThread(f: () -> Unit) {
    IO_EXECUTOR.execute(f)
}
