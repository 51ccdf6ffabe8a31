/*
 * Holds a user type, an optional payment URL and method, a transaction response and vehicle
 * strings, with defaults only for the URL and method.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.vldl.changeVehicleOwnership.TransactionResponseForChangeVehicleOwnership

data class VehicleOwnerShipPaymentWebViewScreenExtra(
    val userType: String,
    val paymentWebViewUrl: String? = null,
    val paymentMethod: PaymentMethod? = null,
    var invoiceResponse: TransactionResponseForChangeVehicleOwnership?,
    val make: String,
    val model: String,
    val year: String,
    val color: String,
    val chassisNumber: String,
)
