/*
 * Parking top-up history reply with status fields, each having a default, including an empty list.
 */
package com.cysaria.transaction_history.dao

data class ListHistoryTopupParkingResponse(
    var errorMsg: String? = null,
    var statusCode: Int? = 0,
    var statusDesc: String? = null,
    var topupHistoryList: List<ParkingTopup> = ArrayList(),
    val mobileNumber: String? = ""
)
