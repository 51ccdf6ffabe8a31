/*
 * Holds five strings, each defaulting to empty, so it builds with no arguments.
 */
package com.cysaria.parking.dao.parking

data class SeasonalParkingInitiatePurchaseResponse(
    val cardNumber: String = "",
    val paymentToken: String = "",
    val sptrnId: String = "",
    val transactionId: String = "",
    val url: String = ""
)
