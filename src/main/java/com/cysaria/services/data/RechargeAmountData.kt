/*
 * One recharge amount option, which may be flagged as the most popular.
 */
package com.cysaria.services.data

data class RechargeAmountData(
    val amount: Int = 0,
    val isMostPopular: Boolean = false
)
