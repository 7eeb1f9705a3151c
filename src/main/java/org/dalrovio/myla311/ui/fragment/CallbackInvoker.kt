/*
 * Adapts a stored no-argument callback into a function object that runs it.
 */
package org.dalrovio.myla311.ui.fragment

internal class CallbackInvoker(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
