/*
 * Holds an application reference plus an optional payment reference and amount.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

data class BuyerInformationViewScreenExtra(
    val applicationRefNo: String = "",
    val rtaPaymentReference:String?=null,
    val amount:Double?=null
)
