/*
 * Carries an application reference and transaction id, each null unless set.
 */
package com.cysaria.vldl.dao.driver.cancelpayment

data class CancelPaymentRequest(
    var applicationReferenceNo: String? = null,
    var transactionId: String? = null
)
