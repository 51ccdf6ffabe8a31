/*
 * Describes one payment line item with its amounts and service details.
 */
package com.cysaria.common.dao.platesFeature

/**
 * Every field is nullable and defaults to null, so an instance can be built from any subset of
 * values.
 */
data class PaymentItemDetail(
    val sourceSystemCode: String? = null,
    val code: String? = null,
    val description: String? = null,
    val originalAmount: Int? = null,
    val exemptedAmount: Int? = null,
    val amountDue: Int? = null,
    val internalInvoiceNo: String? = null,
    val main: Boolean? = null,
    val serviceDetails: ServiceDetails? = null,
    val exempted: Boolean? = null
)
