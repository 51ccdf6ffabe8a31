/*
 * Holds the confirm-driver-details screen's loader flag, error-sheet visibility and error text.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails

data class ConfirmDriverDetailsState(
    val loader: Boolean = false,
    var isRemoteErrorSheetVisible: Boolean? = null,
    val errorMsg: String = ""
)
