/*
 * Models the reply to creating an invoice: business action, invoice summary, payer, payment and
 * item details, or an error code and description. Every field defaults to null.
 */
package com.cysaria.services.dao.salik

data class PayFineCreateInvoiceResponse(
    val businessAction: String? = null,
    val invoiceSummary: InvoiceSummary? = null,
    val payerDetails: PayerDetails? = null,
    val paymentDetails: PaymentDetails? = null,
    val paymentItemDetails: List<PaymentItemDetail>? = null,
    val errorCode: String? = null,
    val errorDescription: String? = null
)
