/*
 * Holds the vehicle-source screen's UI state: the loading flag, the last error and whether to show
 * it, and the registration extra passed onward.
 */
package com.cysaria.vldl.vehicleregistration.vehiclesource

import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity

data class VehicleSourceState(
    var isLoading: Boolean = false,
    var errorEntity: ErrorEntity? = null,
    var isShowErrorMessage: Boolean = false,
    var vehicleRegistrationExtra: VehicleRegistrationExtra = VehicleRegistrationExtra()
)
