/*
 * Wraps one non-null user type string, which every caller must pass.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

data class PaymentPendingScreenViewExtra(
    val userType: String
)
