/*
 * Holds the waiting screen's loading flag, error-sheet visibility and error text.
 */
package com.cysaria.vldl.cancel_vehicle_registration.waitingForDriverAcceptance

data class WaitingForDrivingAcceptanceState (
    val loader: Boolean = false,
    var isRemoteErrorSheetVisible: Boolean? = null,
    val errorMsg: String = "",
)
