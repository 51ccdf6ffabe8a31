/*
 * Holds the plates, date range and channel filters for one parking activity query; omitted month
 * count, channel and payment ids take fixed defaults.
 */
package com.cysaria.transaction_history.dao

data class ParkingActivityRequest(
    val platesInfos: List<PlateInfo>,
    val fromDate: String,
    val toDate: String,
    val numberOfMonths: String = "-1",
    val channelId: String = "4",
    val channelPaymentIds: List<Int> = emptyList()
)
