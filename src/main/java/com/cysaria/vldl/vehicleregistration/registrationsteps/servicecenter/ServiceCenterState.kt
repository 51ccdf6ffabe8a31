/*
 * Holds the service-center step's screen state, a loading flag and an optional registration extra,
 * both with defaults.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter

import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra

data class ServiceCenterState(
    val isLoading : Boolean = false,
    val vehicleRegistrationExtra: VehicleRegistrationExtra? = null
)
