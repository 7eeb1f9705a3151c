/*
 * A no-argument function that does nothing and returns Unit.
 */
package org.dalrovio.myla311.ui.fragment

internal object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
