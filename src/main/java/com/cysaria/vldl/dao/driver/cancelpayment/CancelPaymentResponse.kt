/*
 * Holds a payment log status and application reference, both nullable and null by default.
 */
package com.cysaria.vldl.dao.driver.cancelpayment

data class CancelPaymentResponse(
    var paymentLogStatus: String? = null,
    var applicationReferenceNo: String? = null
)
