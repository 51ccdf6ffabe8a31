/*
 * Holds the delivery step's UI state: a loading flag and the registration extra, both with
 * defaults.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.deliverydetails

import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra

data class DeliveryDetailsState(
    val isLoading: Boolean =  false,
    val vehicleRegistrationExtra: VehicleRegistrationExtra = VehicleRegistrationExtra()
)
