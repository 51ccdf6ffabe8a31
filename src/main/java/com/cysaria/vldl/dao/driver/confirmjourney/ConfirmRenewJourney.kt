/*
 * Immutable holder of four nullable strings, each defaulting to null; change values through
 * copy().
 */
package com.cysaria.vldl.dao.driver.confirmjourney

data class ConfirmRenewJourney(
    val transactionId: String? = null,
    val invoiceNo: String? = null,
    val applicationReferenceNo: String? = null,
    val responseToken: String? = null

)
