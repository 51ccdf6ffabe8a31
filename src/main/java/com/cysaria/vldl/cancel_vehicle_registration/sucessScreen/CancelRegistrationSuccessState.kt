/*
 * Holds the loader flag, error-sheet visibility and error text for the cancel-registration success
 * screen.
 */
package com.cysaria.vldl.cancel_vehicle_registration.sucessScreen

data class CancelRegistrationSuccessState(
    val loader: Boolean = false,
    var isRemoteErrorSheetVisible: Boolean? = null,
    val errorMsg: String =""
)
