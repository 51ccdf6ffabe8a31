/*
 * Carries a parking account's balance, reserved amount and response status code.
 */
package com.cysaria.common.dao

data class ParkingAccountBalanceResponse(
    val balanceAmount: Double,
    val reservedAmount: Double,
    val statusCode: Int
)
