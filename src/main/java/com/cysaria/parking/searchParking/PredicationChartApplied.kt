/*
 * Builder step that stores the given prediction chart response in the state, replacing any chart
 * held before.
 */
package com.cysaria.parking.searchParking

import com.cysaria.parking.dao.parking.GetPredicationChartResponse

internal class PredicationChartApplied(
    private val chart: GetPredicationChartResponse
): (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.chartPredicationResponse = chart
    }
}
