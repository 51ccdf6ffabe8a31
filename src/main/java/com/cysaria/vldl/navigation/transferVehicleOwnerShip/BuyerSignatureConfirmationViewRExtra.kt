/*
 * Carries vehicle details and userType, all required and non-null, plus four nullable buyer fields
 * that default to empty strings.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

data class BuyerSignatureConfirmationViewRExtra(
    val make: String,
    val model: String,
    val year: String,
    val color: String,
    val chassisNumber: String,
    val userType: String,
    val buyerName: String? = "",
    val buyerContact: String? = "",
    val buyerTrafficFileNumber: String? = "",
    val buyerNameInArabic: String? = ""
)
