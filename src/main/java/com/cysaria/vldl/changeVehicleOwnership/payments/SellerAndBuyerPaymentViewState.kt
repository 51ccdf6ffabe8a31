/*
 * Screen state with defaults: not loading, error sheet unset, empty message.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments

data class SellerAndBuyerPaymentViewState(
    val loader: Boolean = false,
    var isRemoteErrorSheetVisible: Boolean? = null,
    val errorMsg: String = ""
)
