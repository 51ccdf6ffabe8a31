/*
 * Copies the filter's dateTo and dateFrom into the builder's MSCP date fields without reformatting
 * them.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.common.dao.arguments.FiltersBackStackEntry

internal class SetControllerMscpDates(
    private val backStackEntry: FiltersBackStackEntry
) : (ParkingHistoryState.Builder) -> Unit {

    override fun invoke(builder: ParkingHistoryState.Builder) {
        // toString() on a null value yields "null", so a missing filter or date stores that text
        // instead of null.
        builder.toDateMSCP = backStackEntry.parkingFilterData?.dateTo.toString()
        builder.fromDateMSCP = backStackEntry.parkingFilterData?.dateFrom.toString()
    }
}
