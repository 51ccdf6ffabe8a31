/*
 * Holds screen state for updating vehicle information, where isLoading starts false.
 */
package com.cysaria.vldl.renewVehicleLicense.manageVehicle

data class RenewVehicleUpdateInformationUiState(
    val isLoading: Boolean = false
)
