/*
 * Holds one required transactionToken string, which can be reassigned after construction.
 */
package com.cysaria.parking.dao.parking

data class RechargeEPayRequest(
    var transactionToken: String
)
