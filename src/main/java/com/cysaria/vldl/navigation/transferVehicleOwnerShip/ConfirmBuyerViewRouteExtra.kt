/*
 * Bundles vehicle, seller and buyer details into one value. Every detail field is nullable and
 * defaults to an empty string, so callers can omit any of them.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

data class ConfirmBuyerViewRouteExtra(
    val plateNumber: String? = "",
    val plateCode: String? = "",
    val make: String? = "",
    val model:String? = "",
    val year:String? = "",
    val color:String? = "",
    val chassisNumber: String? ="",
    val sellerName: String? =  "",
    val sellerNameInArabic: String? = "",
    val emiratesId: String?="",
    val contactNumber: String? = "",
    val sellerTrafficFileNumber: String? ="",
    val buyerTrafficFileNumber: String? ="",
    val nationality: String? ="",
    val buyerNameInEnglish: String? ="",
    val buyerNameInArabic: String? ="",
    val buyerMobileNumber: String? ="",
    val activePhase: String,
    val userType: String
)
