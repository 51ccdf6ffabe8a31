/*
 * Forwards the payment reference unchanged to service and returns the receipt result it gives.
 */
package com.cysaria.vldl.repository

suspend fun VehicleRegistrationRepository.getReceiptVehicleRegistration(rtaPaymentReference: String) =
    service.getReceiptVehicleRegistration(rtaPaymentReference)
