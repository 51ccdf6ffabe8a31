/*
 * Request body for sending a plate purchase to payment, with every field nullable.
 */
package com.cysaria.vldl.plates.models.purchasePlate.request

/**
 * invoiceNumber and paymentMethod are var, so callers can change them after construction;
 * paymentMethod defaults to CREDIT_CARD.
 */
data class SendForPaymentPlatePurchaseReq(
     val amount: Double? = null,
     val basketReferenceNo: String? = null,
     val applicationRefNo: String? = null,
     var invoiceNumber: String? = null,
     val rtaPaymentReference: String? = null,
     var paymentMethod: String? = "CREDIT_CARD",
)
