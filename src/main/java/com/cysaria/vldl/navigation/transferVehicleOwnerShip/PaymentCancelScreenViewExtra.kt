/*
 * Holds a single required, non-null user type string that has no default.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

data class PaymentCancelScreenViewExtra(
val userType: String
)
