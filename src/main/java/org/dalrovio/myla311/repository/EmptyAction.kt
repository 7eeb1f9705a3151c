/*
 * A single no-argument callback object whose invocation does nothing.
 */
package org.dalrovio.myla311.repository

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
