/*
 * One payable item with Int amounts, exemption flags and invoice references; serviceDetails alone
 * has no default, so every construction must supply it.
 */
package com.cysaria.services.dao.salik

data class PaymentItemDetail(
    val amountDue: Int? = null,
    val amountDueType: String? = null,
    val code: String? = null,
    val description: String? = null,
    val exempted: Boolean? = null,
    val exemptedAmount: Int? = null,
    val internalInvoiceNo: String? = null,
    val main: Boolean? = null,
    val originalAmount: Int? = null,
    val serviceDetails: ServiceDetails,
    val sourceSystemCode: String? = null,
)
