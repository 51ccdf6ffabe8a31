/*
 * Serializable snapshot of filter choices that defaults to no filter type, last two weeks
 * selected, empty dates and lists, and Activity history.
 */
package com.cysaria.common.dao.arguments

import java.io.Serializable

data class SaveFilterState(
    val filterType: FilterTypes = FilterTypes.None,
    val last2WeeksSelected: Boolean? = true,
    val dateFrom:String ="",
    val dateTo:String ="",
    val selectedPaymentType:List<String> =  listOf<String>(),
    val selectedStatus:List<String> =  emptyList(),
    val parkingHistoryType: ParkingHistoryType = ParkingHistoryType.Activity
):Serializable
