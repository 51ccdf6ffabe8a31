/*
 * Mutable request body: ConfirmJourneyRequest's two references plus an invoice number.
 */
package com.cysaria.vldl.dao

data class JourneyRequest(

	var applicationReferenceNo: String,

	var rtaPaymentReference: String,

	var invoiceNo: String
)
