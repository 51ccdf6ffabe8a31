/*
 * Mutable holder of five optional references; each defaults to null, so no-argument construction
 * compiles.
 */
package com.cysaria.vldl.dao.driver.confirmjourney

data class ConfirmJourneyRequest(
    var rtaPaymentReference: String? = null,
    var invoiceNo: String? = null,
    var applicationReferenceNo: String? = null,
    var responseToken: String? = null,
    var sptrn: String? = null,
)
