/*
 * Holds a user type and vehicle description strings as one immutable value with data-class
 * equality.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

data class SellerAndBuyerInvoiceViewScreenExtra(
    val userType: String,
    val make: String,
    val model: String,
    val year: String,
    val color: String,
    val chassisNumber: String,
)
