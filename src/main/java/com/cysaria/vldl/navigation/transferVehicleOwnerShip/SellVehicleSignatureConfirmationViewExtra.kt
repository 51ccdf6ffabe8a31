/*
 * Holds a buyer's English and Arabic names, mobile number and an optional traffic file number.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

/**
 * buyerTrafficFileNumber defaults to null when omitted.
 */
data class SellVehicleSignatureConfirmationViewExtra(
    val buyerNameInEnglish : String,
    val buyerNameInArabic : String,
    val buyerMobileNumber : String,
    val buyerTrafficFileNumber : String? = null
)
