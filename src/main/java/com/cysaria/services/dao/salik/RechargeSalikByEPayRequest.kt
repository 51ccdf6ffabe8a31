/*
 * Holds the required EPay recharge amount, kept as a string.
 */
package com.cysaria.services.dao.salik

data class RechargeSalikByEPayRequest(
    var amount: String
)
