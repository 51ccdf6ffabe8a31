/*
 * Holds the loading flag, error-sheet visibility (null when unset) and error text.
 */
package com.cysaria.vldl.cancel_vehicle_registration.payment

data class PaymentScreenForCancelRegistrationState(
    val loader: Boolean = false,
    var isRemoteErrorSheetVisible: Boolean? = null,
    val errorMsg: String = ""
)
