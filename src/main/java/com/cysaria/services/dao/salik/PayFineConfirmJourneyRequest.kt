/*
 * Pairs an application reference number with a payment reference. Both have defaults, so it can be
 * built with no arguments.
 */
package com.cysaria.services.dao.salik

data class PayFineConfirmJourneyRequest(
    val applicationReferenceNo: String = "",
    val rtaPaymentReference: String = ""
)
