/*
 * Copies filter choices from a FiltersBackStackEntry into a ParkingHistoryState.Builder. The
 * vehicle list is always overwritten and falls back to an empty list. The dates go into either the
 * activity range or the top-up range, depending on parkingHistoryType. A null or any other type
 * leaves all dates untouched.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.common.dao.arguments.FiltersBackStackEntry
import com.cysaria.common.dao.arguments.ParkingHistoryType
import com.cysaria.common.utils.formatDate

internal class SetControllerFilterDates(
    private val backStackEntry: FiltersBackStackEntry
) : (ParkingHistoryState.Builder) -> Unit {

    override fun invoke(builder: ParkingHistoryState.Builder) {
        // A null parkingFilterData clears the vehicle list rather than keeping the earlier one.
        builder.userVehiclesList = backStackEntry.parkingFilterData?.userVehicleList ?: emptyList()
        when (backStackEntry.parkingFilterData?.parkingHistoryType) {
            ParkingHistoryType.Activity -> {
                // The activity range is replaced only when dateTo is non-null and non-empty.
                // dateFrom is not checked, so toString() turns a null dateFrom into the text
                // "null" before formatting.
                backStackEntry.parkingFilterData?.dateTo?.let {
                    if (it.isNotEmpty()) {
                        // Both dates are passed to formatDate with the patterns dd/MM/yyyy and
                        // yyyy-MM-dd.
                        builder.activityDateFrom = formatDate(
                            backStackEntry.parkingFilterData?.dateFrom.toString(),
                            "dd/MM/yyyy",
                            "yyyy-MM-dd"
                        )
                        builder.activityDateTo = formatDate(
                            backStackEntry.parkingFilterData?.dateTo.toString(),
                            "dd/MM/yyyy",
                            "yyyy-MM-dd"
                        )
                    }
                }
            }

            ParkingHistoryType.AccountTopUp -> {
                // Here the guard is on dateFrom, so a null dateTo reaches formatDate as "null".
                backStackEntry.parkingFilterData?.dateFrom?.let {
                    if (it.isNotEmpty()) {
                        builder.topUpDateFrom = formatDate(
                            backStackEntry.parkingFilterData?.dateFrom.toString(),
                            "dd/MM/yyyy",
                            "yyyy-MM-dd"
                        )
                        builder.topUpDateTo = formatDate(
                            backStackEntry.parkingFilterData?.dateTo.toString(),
                            "dd/MM/yyyy",
                            "yyyy-MM-dd"
                        )
                    }
                }
            }

            else -> {}
        }
    }
}
