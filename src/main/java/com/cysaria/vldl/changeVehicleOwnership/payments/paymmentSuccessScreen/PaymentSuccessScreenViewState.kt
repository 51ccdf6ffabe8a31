/*
 * Payment success screen state: only loader is a val, while the other three properties are mutable
 * vars.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments.paymmentSuccessScreen

data class PaymentSuccessScreenViewState(
    val loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,
    var activePhaseFromLoadJourney: String? = null

)
