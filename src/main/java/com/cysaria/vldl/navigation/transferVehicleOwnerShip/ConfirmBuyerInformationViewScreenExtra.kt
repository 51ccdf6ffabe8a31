/*
 * Carries optional buyer details: only the Arabic name defaults to an empty string, and the other
 * fields default to null.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

data class ConfirmBuyerInformationViewScreenExtra(
    val buyerArabicName: String? = "",
    val buyerEnglishName: String? =null,
    val mobileNumber: String? =null,
val emiratesId: String? =null
)
