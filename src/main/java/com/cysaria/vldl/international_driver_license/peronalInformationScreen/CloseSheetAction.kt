/*
 * Runs the closeSheet callback it was built with, nothing more.
 */
package com.cysaria.vldl.international_driver_license.peronalInformationScreen

internal class CloseSheetAction(
    private val closeSheet: () -> Unit,
) : () -> Unit {
    override fun invoke() { closeSheet() }
}
