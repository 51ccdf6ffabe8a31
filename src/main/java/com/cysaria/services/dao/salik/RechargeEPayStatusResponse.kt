/*
 * Status and balance of an EPay recharge, both optional strings.
 */
package com.cysaria.services.dao.salik

data class RechargeEPayStatusResponse(
    var status: String? = null,
    var balance: String? = null
)
