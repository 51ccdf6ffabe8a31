/*
 * Parking account balance and reserved amount, with a numeric status code.
 */
package com.cysaria.parking.dao.parking

data class ParkingAccountBalanceResponse(val balanceAmount : Double,  val reservedAmount: Double, val statusCode: Int)
