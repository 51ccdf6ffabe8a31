/*
 * Factory that creates a new mutable Compose state holding true each time it is invoked.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class MainMapViewIsDrawMarkers : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
