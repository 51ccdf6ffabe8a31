/*
 * Bundles payment references and an amount as one Serializable value; only invoiceNumber may be
 * omitted, defaulting to null.
 */
package com.cysaria.common.dao.platesService

import java.io.Serializable

data class PaymentArgument(
    val basketReferenceNo: String,
    val rtaPaymentReference: String,
    val applicationRefNo: String,
    val amount: Double,
    val invoiceNumber: String? = null
) : Serializable
