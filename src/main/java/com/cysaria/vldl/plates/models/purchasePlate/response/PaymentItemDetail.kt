/*
 * Describes one payment line item: its amounts, invoice number, service details and flags, plus a
 * list of extra name and value parameters.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.cysaria.common.dao.platesFeature.ServiceDetails

/**
 * main and isMain are two separate properties, and both additionalParams and each of its entries
 * can be null, so readers must check both.
 */
data class PaymentItemDetail(
    val sourceSystemCode: String? = null,
    val code: String? = null,
    val description: String? = null,
    val originalAmount: Double? = null,
    val exemptedAmount: Double? = null,
    val amountDue: Double? = null,
    val internalInvoiceNo: String? = null,
    val serviceDetails: ServiceDetails? = null,
    val appRefNo: String? = null,
    val exempted: Boolean? = null,
    val main: Boolean? = null,
    val isMain: Boolean? = null,
    val additionalParams: List<AdditionalParam?>? = null
)
