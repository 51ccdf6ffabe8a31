/*
 * Holds the buyer-confirmation screen's loader flag, error text and error-sheet visibility.
 */
package com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation

data class ConfirmBuyerInformationScreenViewState(
    val loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null)
