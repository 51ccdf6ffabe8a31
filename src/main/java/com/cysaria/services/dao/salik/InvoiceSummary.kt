/*
 * Summarizes one invoice: references, status, issue time and total amount due. Every field is
 * nullable and defaults to null, so any value may be absent.
 */
package com.cysaria.services.dao.salik

data class InvoiceSummary(
    val applicationReferenceNo: String? = null,
    val deliveryStatus: String? = null,
    val invoiceNumber: String? = null,
    val issueDateTime: String? = null,
    val rtaServiceCode: String? = null,
    val rtaSystemCode: String? = null,
    val status: String? = null,
    val totalAmountDue: Double? = null
)
