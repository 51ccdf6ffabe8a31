/*
 * Holds a user type, an optional transaction response and vehicle description strings as one
 * immutable value.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import com.cysaria.common.dao.vldl.changeVehicleOwnership.TransactionResponseForChangeVehicleOwnership

data class SellerAndBuyerPaymentViewScreenExtra(
    val userType: String,
    val invoiceDetail: TransactionResponseForChangeVehicleOwnership?,
    val make: String,
    val model: String,
    val year: String,
    val color: String,
    val chassisNumber: String,
)
