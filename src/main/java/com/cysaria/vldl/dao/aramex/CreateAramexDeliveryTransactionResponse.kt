/*
 * Holds an application id, status, transaction id and transaction number, each nullable and
 * mutable.
 */
package com.cysaria.vldl.dao.aramex

data class CreateAramexDeliveryTransactionResponse(
    var applicationId: Int? = null,
    var status: String? = null,
    var transactionId: Int? = null,
    var transactionNumber: Int? = null
)
