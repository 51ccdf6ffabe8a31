/*
 * Flips the shared showDetails value on each call, so two calls restore the starting value.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.runtime.MutableState

internal class ToggleVehicleDetailsAction(
    private val showDetails: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDetails.value = !showDetails.value
    }
}
