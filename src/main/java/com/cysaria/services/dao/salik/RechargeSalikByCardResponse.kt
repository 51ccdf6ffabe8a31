/*
 * Card recharge result: error fields, transaction id, balance, all nullable.
 */
package com.cysaria.services.dao.salik

data class RechargeSalikByCardResponse(
    var errorCode: String? = null,
    var errorDescription: String? = null,
    var transactionId: String? = null,
    var balance: String? = null
)
