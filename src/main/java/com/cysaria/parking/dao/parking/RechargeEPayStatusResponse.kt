/*
 * Holds optional status and balance strings, both reassignable and defaulting to null.
 */
package com.cysaria.parking.dao.parking

data class RechargeEPayStatusResponse(
    var status: String? = null,
    var balance: String? = null,
)
