/*
 * Holds the buyer confirmation screen's loader, error text, error-sheet visibility and checkbox
 * state.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.confirmationBuyer

data class ConfirmationBuyerViewState(
    val loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible:Boolean? = null,
    var checkBoxValueChange: Boolean = false,
)
