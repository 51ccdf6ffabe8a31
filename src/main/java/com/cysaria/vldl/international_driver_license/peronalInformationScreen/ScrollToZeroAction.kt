/*
 * Runs the scrollToZero callback given at construction, nothing more.
 */
package com.cysaria.vldl.international_driver_license.peronalInformationScreen

internal class ScrollToZeroAction(
    private val scrollToZero: () -> Unit,
) : () -> Unit {
    override fun invoke() { scrollToZero() }
}
