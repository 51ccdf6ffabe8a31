/*
 * Mutable request body pairing an application reference with a payment reference.
 */
package com.cysaria.vldl.dao

data class ConfirmJourneyRequest(

	var applicationReferenceNo: String,

	var rtaPaymentReference: String
)
