/*
 * Screen state with an immutable loader flag and two mutable error fields; the sheet flag starts
 * as null rather than false.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerSignatureConfirmation

data class BuyerSignatureConfirmationViewState(
    val loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null
)
