/*
 * Builds the plate summary for the MSCP section of the parking history screen from the current
 * ParkingHistoryState. It picks the vehicle with the same rule as the activity section and formats
 * its plate. It then passes that plate, with a day span taken from the MSCP date range, to
 * ShowPlateInformation.
 */
package com.cysaria.transaction_history.parking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.cysaria.common.utils.findDaysBetween2Date

internal class MscpPlateInformationContent(private val state: State<ParkingHistoryState>) :
        Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
 override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, i: Int): Unit {
    if (isTraceInProgress()) {
        traceEventStart(-1114371020, i, -1,
                "com.cysaria.transaction_history.parking.ParkingHistoryScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ParkingHistoryScreen.kt:218)")
    }
    // Prefer the selected vehicle, otherwise fall back to the favourite one
    val userVehiclesList = this.state.value.userVehiclesList
    // firstOrNull here always finds a match because any() just succeeded; with no vehicle at all
    // the plate text is empty.
    val response = if (userVehiclesList.any { it.isSelected }) {
        this.state.value.userVehiclesList.firstOrNull { it.isSelected }
    } else {
        this.state.value.favouriteVehicle
    }
    // Code and number are separated by a single space; code "B" with number "42" becomes "B 42".
    val plate = response?.let { "${it.plateCode} ${it.plateNumber}" } ?: ""
    // These dates use dd/MM/yyyy, not the yyyy-MM-dd of the activity range; if fromDateMSCP or
    // toDateMSCP is empty, 0 is passed.
    ShowPlateInformation(if (this.state.value.fromDateMSCP.isNotEmpty()
            && this.state.value.toDateMSCP.isNotEmpty())
        findDaysBetween2Date(this.state.value.fromDateMSCP, this.state.value.toDateMSCP, "dd/MM/yyyy") else 0,
            plate, composer, 0)
    if (isTraceInProgress()) {
        traceEventEnd()
    }
}
}
