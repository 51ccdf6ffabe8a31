/*
 * Immutable carrier of the user type, vehicle details, payment references and status for the
 * sale-purchase agreement screen.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

/**
 * activePhase and both payment references are nullable and default to an empty string; every other
 * field is required.
 */
data class SalePurchaseAgreementScreenViewExtra(
    val userType : String,
    val activePhase : String? = "",
    val make : String,
    val model : String,
    val year : String,
    val color : String,
    val chassisNumber : String,
    val sellerPaymentReferenceNo : String? = "",
    val buyerPaymentReferenceNo : String? = "",
    val vehicleStatus : String
)
