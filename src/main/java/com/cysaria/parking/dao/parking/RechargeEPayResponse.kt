/*
 * Holds an optional url and transactionId, both reassignable and defaulting to null.
 */
package com.cysaria.parking.dao.parking

data class RechargeEPayResponse(
    var url: String? = null,
    var transactionId: String? = null,
)
