/*
 * Bundles vehicle, seller and buyer details with the phase and user type into one immutable value.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

/**
 * Only activePhase and userType have no defaults, so every caller must pass them; all other fields
 * are nullable and default to empty strings.
 */
data class BuyerPurchaseAgreementSignatureViewExtra(
    val plateNumber:String?="",
    val plateCode: String?="",
    val make: String?="",
    val model: String?="",
    val year: String?="",
    val color: String?="",
    val chassisNumber: String?="",
    val sellerName: String?="",
    val emiratesId: String?="",
    val contactNumber: String?="",
    val sellerTrafficFileNumber: String? = "",
    val buyerTrafficFileNumber: String? = "",
    val nationality: String? = "",
    val buyerNameInEnglish: String? = "",
    val buyerNameInArabic: String? = "",
    val buyerMobileNumber: String? = "",
    val activePhase: String,
    val userType: String
)
