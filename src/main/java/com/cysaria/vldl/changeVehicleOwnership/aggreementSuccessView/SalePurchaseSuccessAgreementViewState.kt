/*
 * Holds the screen state: loader flag, error text and error-sheet visibility.
 */
package com.cysaria.vldl.changeVehicleOwnership.aggreementSuccessView

data class SalePurchaseSuccessAgreementViewState(
    val loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null
)
