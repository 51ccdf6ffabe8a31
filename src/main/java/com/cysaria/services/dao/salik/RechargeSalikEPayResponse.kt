/*
 * EPay recharge reply: optional URI and transaction id, both strings.
 */
package com.cysaria.services.dao.salik

data class RechargeSalikEPayResponse(
    var uri: String? = null,
    var transactionId: String? = null
)
