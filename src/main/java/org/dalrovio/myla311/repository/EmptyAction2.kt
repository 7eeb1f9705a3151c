/*
 * Another single no-argument callback object that has no effect.
 */
package org.dalrovio.myla311.repository

internal object EmptyAction2 : () -> Unit {
    override fun invoke() {}
}
