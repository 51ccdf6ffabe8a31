/*
 * Bundles vehicle identity and payment reference numbers as arguments for a payment success
 * screen.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

/**
 * The nullable payment references default to an empty string rather than null.
 */
data class PaymentSuccessScreenViewExtra(
    val userType :String,
    val activePhase :String? = "",
    val make:String,
    val model : String,
    val year : String,
    val color : String,
    val chassisNumber : String,
    val paymentReferenceNo:String? = "",
    val sellerPaymentReferenceNo:String? = "",
    val buyerPaymentReferenceNo:String? = "",
    val vehicleStatus:String = "",
    val referenceNo: String = ""
)
