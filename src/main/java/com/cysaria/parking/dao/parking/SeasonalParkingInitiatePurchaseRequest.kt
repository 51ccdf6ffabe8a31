/*
 * Groups the card's duration, type and fees, its start and expiry dates as strings, and a list of
 * PlatesDetail entries.
 */
package com.cysaria.parking.dao.parking

data class SeasonalParkingInitiatePurchaseRequest(
    val cardDuration: Int,
    val cardExpiryDate: String,
    val cardFees: Double,
    val cardStartDate: String,
    val cardType: Int,
    val platesDetails: List<PlatesDetail>
)
