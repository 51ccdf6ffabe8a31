/*
 * Bundles parking filter choices as Serializable data whose defaults are empty, so an untouched
 * filter has empty lists and blank dates.
 */
package com.cysaria.common.dao.arguments

import com.cysaria.common.dao.GetUserVehicleResponse
import java.io.Serializable

/**
 * Dates are plain strings with no format check here, and the history type defaults to Activity.
 */
data class ParkingFilterData(
    val userVehicleList: List<GetUserVehicleResponse> = emptyList(),
    val dateFrom: String = "",
    val dateTo: String = "",
    val parkingHistoryType: ParkingHistoryType = ParkingHistoryType.Activity,
    val filterChannelId: List<Int> = emptyList(),
    val filteredPaymentStatusList: List<String> = emptyList(),
    val transactionTypeList: List<String> = emptyList()
): Serializable
