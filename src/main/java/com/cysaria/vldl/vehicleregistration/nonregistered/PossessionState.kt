/*
 * Immutable state for the possession screen, replaced by the view model through copy on each
 * change.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered

import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.vehicleregistration.utils.PossessionNonRegisteredVehicle

data class PossessionState(
    val isLoading : Boolean =false,
    val errorEntity : ErrorEntity? = null,
    val isShowErrorMessage : Boolean = false,
    val selectedService : PossessionNonRegisteredVehicle? = PossessionNonRegisteredVehicle.IMPORT_OUTSIDE_UAE
)
