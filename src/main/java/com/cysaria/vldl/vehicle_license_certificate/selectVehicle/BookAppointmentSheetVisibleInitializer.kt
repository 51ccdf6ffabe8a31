package com.cysaria.vldl.vehicle_license_certificate.selectVehicle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initializes the book appointment sheet visibility to hidden.
 */
private object BookAppointmentSheetVisibleInitializer : () -> MutableState<Boolean> {
    /**
     * Each call returns a new state starting at false, so the sheet begins hidden.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
