/*
 * Screen state; constructing it with no arguments gives loader off and visibility null.
 */
package com.cysaria.vldl.cancel_vehicle_registration.paymentSummaryStep3

data class PaymentSummaryState(
    val loader: Boolean = false,
    var isRemoteErrorSheetVisible: Boolean?= null,
    val errorMsg: String = ""
)
