/*
 * A function object that flips the Compose Boolean state it holds each time it is invoked.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.runtime.MutableState

private class VehicleDetailsContentToggle(private val showDetails: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Setting the state's value makes Compose recompose its readers, so true becomes false and
        // then true again.
        showDetails.value = !showDetails.value
    }
}
