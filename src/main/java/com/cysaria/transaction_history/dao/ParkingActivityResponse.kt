/*
 * Pairs a list of parking activities with a single mobile number.
 */
package com.cysaria.transaction_history.dao

data class ParkingActivityResponse(
    val evTickets: List<ParkingActivity>,
    val mobileNumber: String,
)
