/*
 * Callback contract for loading, hiding it, and reporting errors.
 */
package org.dalrovio.myla311.ui.helper

interface ProgressView {
    fun showLoading()
    fun hideLoading()
    fun showError(message: String)
}
