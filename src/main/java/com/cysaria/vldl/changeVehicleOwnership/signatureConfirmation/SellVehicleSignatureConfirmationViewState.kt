/*
 * Data for the signature confirmation screen: a fixed loader flag, editable error text, and a
 * sheet flag that starts null rather than false.
 */
package com.cysaria.vldl.changeVehicleOwnership.signatureConfirmation

data class SellVehicleSignatureConfirmationViewState(
    val loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null
)
