/*
 * Holds a loading flag, an error message, and an error-sheet visibility flag that defaults to null
 * rather than false.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter

data class ServiceCenterCancelRegistrationState(
    val loader: Boolean = false,
    var isRemoteErrorSheetVisible: Boolean? = null,
    val errorMsg: String = "",
)
